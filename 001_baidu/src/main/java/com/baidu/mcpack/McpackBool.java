package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonPrimitive;
import org.apache.mina.core.buffer.IoBuffer;

public class McpackBool extends McpackFixedItem implements McpackItem {

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent,
            IoBuffer buf)
            throws McpackException {
        String name = readName(ctx, parent, buf);
        JsonPrimitive ele = new JsonPrimitive(buf.get() != 0);
        addMember(parent, ele, name);
        return ele;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf, String name,
            JsonElement ele)
            throws McpackException {
        buf.put(BOOL);
        writeName(ctx, name, buf);
        buf.put((byte) (ele.getAsBoolean() ? 1 : 0));
    }

}
