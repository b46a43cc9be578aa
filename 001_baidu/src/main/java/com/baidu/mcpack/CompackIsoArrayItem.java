/*
 * Decodes an iso array, whose items all share one type, into a JSON array that is attached to the
 * parent before any item is read. While reading, the context type is set to ISO_ARRAY, and the
 * parent type records whether the enclosing type was 96 or 0. Items are read from a slice bounded
 * to the body, then the context type is restored from the parent type and the outer buffer is
 * moved past the body.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import org.apache.mina.core.buffer.IoBuffer;

import java.nio.ByteOrder;

/**
 * Mcpack iso array item deserialize.
 *
 * Layout: 1 byte name length, 4 byte body length, name, then one item type byte
 * followed by items of that same type; the item count follows from the body
 * length and the item size.
 */

public class CompackIsoArrayItem extends McpackVitem implements McpackItem {
    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf)
            throws McpackException {
        int name_len = buf.getUnsigned();
        int content_len = buf.getInt();
        if (content_len < 0) {
            throw new McpackException();
        }

        JsonArray obj = new JsonArray();

        if (ctx.getType() == 96) {
            ctx.setType(ISO_ARRAY);
            ctx.setParentType((byte) 96);
        } else if (ctx.getType() == 0x00) {
            ctx.setType(ISO_ARRAY);
            ctx.setParentType((byte) 0x00);
        } else {
            ctx.setType(ISO_ARRAY);
        }
        String s = readName(ctx, parent, buf, name_len);
        // add arrayElement to parent directly
        addToParent(parent, name_len, s, obj);

        // Checks the body length against the bytes left before slicing, so an overlong length
        // fails here instead of reading past the data.
        if (content_len > buf.limit() - buf.position()) {
            throw new McpackException();
        }
        IoBuffer subbuf = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
        subbuf.limit(content_len);

        byte type1 = subbuf.get();
        McpackItem item = McpackItemFactory.getItem(type1);
        // The low four bits of the item type are the per-item size used to divide below; zero
        // would divide by zero, so it is rejected.
        if ((type1 & 0x0F) == 0) {
            throw new McpackException();
        }

        // content_len/(sizeof item) = item_count
        int item_count = (subbuf.limit() - subbuf.position()) / (type1 & 0x0F);
        for (int i = 0; i < item_count; i++) {
            item.deserialize(ctx, obj, subbuf);
        }
        // Restores the type saved above; when neither branch set it, this uses whatever parent
        // type an earlier decoder left in the context.
        ctx.setType(ctx.getParentType());
        // Reading the slice does not move the outer buffer, so its position must be advanced by
        // the body length here.
        buf.position(buf.position() + content_len);

        return obj;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf, String name, JsonElement ele)
            throws McpackException {
        throw new UnsupportedOperationException();
    }
}
