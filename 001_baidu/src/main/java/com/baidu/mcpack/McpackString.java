package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import org.apache.mina.core.buffer.IoBuffer;

import java.io.UnsupportedEncodingException;

/**
 * Mcpack string item serialize and deserialize.
 *
 * Layout: 1 byte type, 1 byte name length, content length (1 byte for short
 * content, 4 bytes otherwise), name, the text in the context's encoding and a zero byte.
 */

public class McpackString extends McpackVitem implements McpackItem {
    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        byte type = buf.get(buf.position() - 1);
        int name_len = buf.getUnsigned();
        int content_len = readContentLen(buf, type);
        String s = readName(ctx, parent, buf, name_len);

        if (content_len < 1) {
            throw new McpackException();
        }
        byte[] value = new byte[content_len - 1];
        buf.get(value);
        buf.get();

        JsonPrimitive str;
        try {
            str = new JsonPrimitive(new String(value, ctx.getEncoding()));
        } catch (UnsupportedEncodingException e) {
            throw new McpackException();
        }
        addToParent(parent, name_len, s, str);
        return str;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf, String name, JsonElement ele) throws McpackException {
        byte[] content;
        try {
            content = ele.getAsString().getBytes(ctx.getEncoding());
        } catch (UnsupportedEncodingException e) {
            throw new McpackException();
        }
        // the short form when the text and its zero fit in 255 bytes
        boolean isShort = content.length < 0xFF;
        buf.put(isShort ? SHORT_STRING : STRING);
        byte[] raw_name = writeNameLen(ctx, buf, name);
        if (isShort) {
            buf.putUnsigned((short) (content.length + 1));
        } else {
            buf.putInt(content.length + 1);
        }
        writeName(buf, raw_name);
        buf.put(content);
        buf.put((byte) 0);
    }
}
