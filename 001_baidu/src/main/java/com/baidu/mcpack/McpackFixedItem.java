package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import org.apache.mina.core.buffer.IoBuffer;

/**
 * Base of the fixed-size items: type, name, then the value, whose size is the low four bits of
 * the type. Inside an iso array (context type ISO_ARRAY) an item is its value alone.
 */
public abstract class McpackFixedItem extends McpackVitem {

    protected String readName(ConversionContext ctx, JsonElement parent, IoBuffer buf)
            throws McpackException {
        if (ctx.getType() == ISO_ARRAY) {
            return null;
        }
        return readName(ctx, parent, buf, buf.getUnsigned());
    }

    protected void addMember(JsonElement parent, JsonElement ele, String name) {
        addToParent(parent, name == null ? 0 : 1, name, ele);
    }

    protected void writeName(ConversionContext ctx, String name, IoBuffer buf)
            throws McpackException {
        writeName(buf, writeNameLen(ctx, buf, name));
    }
}
