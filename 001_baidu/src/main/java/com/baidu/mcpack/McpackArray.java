/*
 * Reads and writes array items. Decoding attaches the new array to the parent first, then reads
 * the counted items from a slice of the body, counting only non-null results. Inside an object iso
 * array it records its name as a key and sets the type to 96 while its items are read, then
 * switches back. A top-level array records where it ended. Encoding writes the header with a zero
 * length, then the count and the items, and patches in the length afterwards.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import org.apache.mina.core.buffer.IoBuffer;

import java.nio.ByteOrder;

/**
 * Mcpack array item serialize and deserialize.
 *
 * Layout: 1 byte type, 1 byte name length, 4 byte body length, name, then the
 * body: 4 byte item count followed by the items.
 */

public class McpackArray extends McpackVitem implements McpackItem {
    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        int name_len = buf.getUnsigned();
        int content_len = buf.getInt();
        if (content_len < 4) {
            throw new McpackException();
        }

        JsonArray obj = new JsonArray();

        String s = readName(ctx, parent, buf, name_len);
        // add arrayElement to parent directly
        addToParent(parent, name_len, s, obj);

        // inside an object iso array each top-level array name is a key
        if (ctx.getType() == OBJECT_ISO_ARRAY && ctx.getProcessObjectIsoArray() == 0)
            ctx.addKey(s);

        long item_cnt = buf.getUnsignedInt();

        if (content_len - 4 > buf.limit() - buf.position()) {
            throw new McpackException();
        }
        IoBuffer subbuf = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
        subbuf.limit(content_len - 4);
        // Type 96 tells an iso array nested in this one that it sits inside an object iso array
        // column, which it records as its parent type.
        if (ctx.getType() == OBJECT_ISO_ARRAY) {
            ctx.setType((byte) 96);
            ctx.addProcessObjectIsoArray();
        }

        int i = 0;
        while (i < item_cnt) {
            byte type1 = subbuf.get();
            McpackItem item = McpackItemFactory.getItem(type1);
            JsonElement ret = item.deserialize(ctx, obj, subbuf);
            if (ret != null) i++;
        }
        if (ctx.getType() == 96) {
            ctx.setType(OBJECT_ISO_ARRAY);
        }

        // The slice reads left this buffer unmoved; skip the body minus the 4 count bytes already
        // read.
        buf.position(buf.position() + content_len - 4);
        // top-level array: remember where it ended
        if (parent == null) {
            // Offset is measured from the start of the buffer the top-level array was read from.
            ctx.setOffset(buf.position());
        }
        return obj;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf, String name, JsonElement ele) throws McpackException {
        // type
        buf.put(ARRAY);

        // name len and content is filled later
        byte[] raw_name = writeNameLen(ctx, buf, name);
        // Remembers where the length goes; the absolute putInt below fills it in without moving
        // the position.
        int len_pos = buf.position();
        buf.putInt(0);

        // name
        writeName(buf, raw_name);

        // item count
        int pos = buf.position();
        buf.putInt(((JsonArray) ele).size());

        if (ele instanceof JsonArray) {
            JsonArray obj = (JsonArray) ele;
            for (JsonElement entry : obj) {
                McpackItem item = McpackItemFactory.getItem(entry);
                item.serialize(ctx, buf, null, entry);
            }
            // Patches the placeholder, matching the decoder, whose body length also covers the
            // count and the items.
            buf.putInt(len_pos, buf.position() - pos);
        } else {
            throw new UnsupportedOperationException();
        }
    }
}
