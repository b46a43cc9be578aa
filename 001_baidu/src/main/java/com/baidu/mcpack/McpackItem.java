package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import org.apache.mina.core.buffer.IoBuffer;

public interface McpackItem {
    // Reads the item after its type byte, adds it to parent (may be null) and returns it.
    JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf)
            throws McpackException;

    void serialize(ConversionContext ctx, IoBuffer buf, String name, JsonElement ele)
            throws McpackException;
}
