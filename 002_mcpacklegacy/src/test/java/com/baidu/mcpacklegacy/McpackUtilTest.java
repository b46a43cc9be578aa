/*
 * Tests that McpackUtil turns JSON text into mcpack bytes and back for the charset names "UTF-8",
 * "utf8" and "GBK". Packed bytes are checked both by decoding them with Mcpack directly and by
 * round trips through bytes2json. An unknown charset, malformed JSON and malformed pack bytes must
 * each be reported as an IOException.
 */
package com.baidu.mcpacklegacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.baidu.mcpack.Mcpack;
import java.io.IOException;
import org.junit.Test;

public class McpackUtilTest {
    /**
     * The sample mixes a string, an int that fits 32 bits, 5000000000 beyond the int range, a
     * double, a boolean and a null, so the round trip must keep every kind of value.
     */
    private static final String JSON = "{\"name\":\"mcpack\",\"n\":[1,5000000000,1.5,true,null]}";

    @Test
    public void json2bytesPacksJson() throws Exception {
        byte[] pack = McpackUtil.json2bytes("UTF-8", JSON);
        // Decoding with Mcpack itself checks the packed bytes without relying on
        // McpackUtil.bytes2json.
        assertEquals(JSON, new Mcpack().toJsonElement("UTF-8", pack).toString());
    }

    @Test
    public void bytes2jsonReadsPack() throws Exception {
        byte[] pack = McpackUtil.json2bytes("utf8", JSON);
        // Both directions must accept the "utf8" spelling, not only "UTF-8".
        assertEquals(JSON, McpackUtil.bytes2json("utf8", pack));
    }

    @Test
    public void gbkRoundTrip() throws Exception {
        String json = "{\"\u540d\u5b57\":\"\u767e\u5ea6\"}";
        // Non-ASCII keys and values must survive packing and unpacking in GBK.
        assertEquals(json, McpackUtil.bytes2json("GBK", McpackUtil.json2bytes("GBK", json)));
    }

    @Test
    public void retriesWithLargerBuffer() throws Exception {
        // the pack of [1,2,3] is 28 bytes, more than the first 21-byte buffer
        assertEquals(28, McpackUtil.json2bytes("UTF-8", "[1,2,3]").length);
    }

    @Test
    public void largeDataConverts() throws Exception {
        // 26 MB: the doubled buffer passes the 100 MB limit only after a successful call
        String json = "[\"" + new String(new char[26000000]).replace('\0', 'a') + "\"]";
        // A 26-million-character string must come back unchanged.
        assertEquals(json, McpackUtil.bytes2json("UTF-8", McpackUtil.json2bytes("UTF-8", json)));
    }

    @Test
    public void rejectsBadCalls() {
        // Each row holds a charset and a JSON text, and json2bytes must throw for each row.
        String[][] calls = {{"latin1", "[1]"}, {"UTF-8", "{bad"}};
        for (String[] call : calls) {
            try {
                McpackUtil.json2bytes(call[0], call[1]);
                // The fail message names the charset and text of the call that did not throw.
                fail(call[0] + " " + call[1]);
            } catch (IOException expected) {
            }
        }
        try {
            // These two bytes are expected to be rejected as a pack.
            McpackUtil.bytes2json("UTF-8", new byte[] {0x7F, 0});
            fail();
        } catch (IOException expected) {
        }
    }
}
