/*
 * Reads and writes binary items, using a short form with a one-byte length when the data fits in
 * 255 bytes and a four-byte length otherwise. Decoding copies the data into a byte array, wraps it
 * in a JsonPrimitive and attaches it to the parent.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import org.apache.mina.core.buffer.IoBuffer;

/**
 * Mcpack binary item serialize and deserialize.
 *
 * Layout: 1 byte type, 1 byte name length, content length (1 byte for short
 * content, 4 bytes otherwise), name, binary data.
 */

public class McpackBinary extends McpackVitem implements McpackItem {
    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        // The caller has already consumed the type byte, so it is read one position back, without
        // moving, to choose the length width.
        byte type = buf.get(buf.position() - 1);

        int name_len = buf.getUnsigned();
        int content_len = readContentLen(buf, type);

        // read name
        String s = readName(ctx, parent, buf, name_len);

        // Rejects negative lengths and lengths beyond the remaining bytes before allocating the
        // array.
        if (content_len < 0 || content_len > buf.limit() - buf.position()) {
            throw new McpackException();
        }
        byte[] value = new byte[content_len];
        buf.get(value);

        JsonPrimitive bin = new JsonPrimitive(value);
        // add binary to parent
        addToParent(parent, name_len, s, bin);

        return bin;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf, String name, JsonElement ele) throws McpackException {
        byte[] content = ele.getAsBinary();
        // type
        if (content.length > 0xFF) {
            buf.put(BINARY);
        } else {
            buf.put(SHORT_BINARY);
        }

        // name
        byte[] raw_name = writeNameLen(ctx, buf, name);

        // content
        if (content.length > 0xFF) {
            buf.putInt(content.length);
        } else {
            buf.putUnsigned((short) content.length);
        }
        // The lengths go before the name, matching the decoder's order of name length, content
        // length, then name.
        writeName(buf, raw_name);
        buf.put(content);
    }
}
