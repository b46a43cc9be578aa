package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonNull;
import org.apache.mina.core.buffer.IoBuffer;

public class McpackNull extends McpackFixedItem implements McpackItem {

    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent,
            IoBuffer buf)
            throws McpackException {
        String name = readName(ctx, parent, buf);
        // the value is one zero byte
        buf.get();
        addMember(parent, JsonNull.INSTANCE, name);
        return JsonNull.INSTANCE;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf, String name,
            JsonElement ele)
            throws McpackException {
        buf.put(NULL);
        writeName(ctx, name, buf);
        buf.put((byte) 0);
    }

}
