/*
 * Converts a single unsigned 8-bit integer between the mcpack buffer and a JSON number:
 * deserialization reads the name, then one byte, and attaches the result to the parent, while
 * serialization writes the type tag, the name and the byte.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import org.apache.mina.core.buffer.IoBuffer;

public class McpackUint8 extends McpackFixedItem implements McpackItem {

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent,
            IoBuffer buf)
            throws McpackException {
        String name = readName(ctx, parent, buf);
        // The byte is widened to a short, so a stored 0xC8 becomes 200 rather than -56.
        short value = buf.getUnsigned();
        JsonPrimitive ele = new JsonPrimitive(value);
        addMember(parent, ele, name);
        return ele;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf, String name,
            JsonElement ele)
            throws McpackException {
        buf.put(UINT_8);
        writeName(ctx, name, buf);
        // A value of 200 narrows to byte -56, and its low eight bits are written back as 0xC8.
        buf.putUnsigned(ele.getAsByte());
    }

}
