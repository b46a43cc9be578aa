package com.baidu.mcpack;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonNull;
import com.baidu.gson.JsonObject;
import com.baidu.gson.JsonPrimitive;
import java.math.BigInteger;
import java.util.Arrays;
import org.junit.Test;

public class McpackTest {
    private final Mcpack mcpack = new Mcpack();

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    @Test
    public void toMcpackWritesLittleEndianLayout() throws Exception {
        JsonObject obj = new JsonObject();
        obj.add("a", new JsonPrimitive(258));
        assertArrayEquals(bytes(0x10, 0, 12, 0, 0, 0, 1, 0, 0, 0, 0x14, 2, 'a', 0, 2, 1, 0, 0),
                mcpack.toMcpack("UTF-8", obj));
    }

    @Test
    public void everyWrittenTypeRoundTrips() throws Exception {
        char[] longText = new char[300];
        Arrays.fill(longText, '\u4e2d');
        JsonArray list = new JsonArray();
        list.add(new JsonPrimitive((byte) -1));
        list.add(JsonNull.INSTANCE);
        JsonObject obj = new JsonObject();
        obj.add("i8", new JsonPrimitive((byte) -8));
        obj.add("i16", new JsonPrimitive((short) -16));
        obj.add("i32", new JsonPrimitive(-32));
        obj.add("i64", new JsonPrimitive(-64L));
        obj.add("u64", new JsonPrimitive(new BigInteger("18446744073709551615")));
        obj.add("f", new JsonPrimitive(1.5f));
        obj.add("d", new JsonPrimitive(2.25));
        obj.add("b", new JsonPrimitive(true));
        obj.add("n", JsonNull.INSTANCE);
        obj.add("s", new JsonPrimitive("\u4e2d\"x"));
        obj.add("ls", new JsonPrimitive(new String(longText)));
        obj.add("bin", new JsonPrimitive(bytes(1, -2)));
        obj.add("lbin", new JsonPrimitive(new byte[300]));
        obj.add("list", list);
        obj.add("o", new JsonObject());
        JsonElement back = mcpack.toJsonElement("UTF-8", mcpack.toMcpack("UTF-8", obj));
        assertEquals(obj.toString(), back.toString());
    }

    @Test
    public void readsUnsignedTypes() throws Exception {
        byte[] src = bytes(0x10, 0, 35, 0, 0, 0, 4, 0, 0, 0,
                0x21, 2, 'a', 0, 0xFF,
                0x22, 2, 'b', 0, 0xFF, 0xFF,
                0x24, 2, 'c', 0, 0xFF, 0xFF, 0xFF, 0xFF,
                0x28, 2, 'd', 0, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF, 0xFF);
        assertEquals("{\"a\":255,\"b\":65535,\"c\":4294967295,\"d\":18446744073709551615}",
                mcpack.toJsonElement("UTF-8", src).toString());
    }

    @Test
    public void toJsonElementsSplitsPacks() throws Exception {
        JsonObject obj = new JsonObject();
        obj.add("k", new JsonPrimitive("v"));
        JsonArray array = new JsonArray();
        array.add(new JsonPrimitive(7));
        byte[] first = mcpack.toMcpack("UTF-8", obj);
        byte[] second = mcpack.toMcpack("UTF-8", array);
        byte[] both = Arrays.copyOf(first, first.length + second.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        assertEquals("[{\"k\":\"v\"}, [7]]", mcpack.toJsonElements("UTF-8", both).toString());
    }

    @Test
    public void readsIsoArray() throws Exception {
        // item type int16, then the bare values
        byte[] src = bytes(0x30, 0, 5, 0, 0, 0, 0x12, 1, 0, 0xFF, 0xFF);
        assertEquals("[1,-1]", mcpack.toJsonElement("UTF-8", src).toString());
    }

    @Test
    public void readsObjectIsoArray() throws Exception {
        // two keys, each an array of two values; one object per index
        byte[] src = bytes(0x40, 0, 40, 0, 0, 0, 2, 0, 0, 0,
                0x20, 2, 10, 0, 0, 0, 'x', 0, 2, 0, 0, 0, 0x11, 0, 1, 0x11, 0, 2,
                0x20, 2, 10, 0, 0, 0, 'y', 0, 2, 0, 0, 0, 0x11, 0, 3, 0x11, 0, 4);
        assertEquals("[{\"x\":1,\"y\":3},{\"x\":2,\"y\":4}]",
                mcpack.toJsonElement("UTF-8", src).toString());
    }

    @Test
    public void rejectsBadInput() throws Exception {
        char[] longName = new char[255];
        Arrays.fill(longName, 'n');
        JsonObject named = new JsonObject();
        named.add(new String(longName), JsonNull.INSTANCE);
        byte[][] bad = {
            bytes(0x7F, 0),                                  // unknown type
            bytes(0x20, 0, 9, 0, 0, 0, 1, 0, 0, 0),          // content past the end
            bytes(0x30, 0, 3, 0, 0, 0, 0x50, 0, 0),          // iso item size 0
        };
        for (byte[] src : bad) {
            try {
                mcpack.toJsonElement("UTF-8", src);
                fail();
            } catch (McpackException expected) {
            }
        }
        try {
            mcpack.toMcpack("UTF-8", named);
            fail("name over 254 bytes");
        } catch (McpackException expected) {
        }
    }
}
