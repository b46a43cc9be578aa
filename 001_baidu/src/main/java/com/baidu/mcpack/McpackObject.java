package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonObject;
import org.apache.mina.core.buffer.IoBuffer;

import java.nio.ByteOrder;
import java.util.Map;

/**
 * Mcpack object item serialize and deserialize.
 *
 * Layout: 1 byte type, 1 byte name length, 4 byte body length, name, then the
 * body: 4 byte member count followed by the members, each with its name.
 */

public class McpackObject extends McpackVitem implements McpackItem {
    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        int name_len = buf.getUnsigned();
        int content_len = buf.getInt();
        if (content_len < 4) {
            throw new McpackException();
        }

        JsonObject obj = new JsonObject();
        String s = readName(ctx, parent, buf, name_len);
        addToParent(parent, name_len, s, obj);

        long item_cnt = buf.getUnsignedInt();
        if (content_len - 4 > buf.limit() - buf.position()) {
            throw new McpackException();
        }
        IoBuffer subbuf = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
        subbuf.limit(content_len - 4);

        for (long i = 0; i < item_cnt; i++) {
            McpackItemFactory.getItem(subbuf.get()).deserialize(ctx, obj, subbuf);
        }

        buf.position(buf.position() + content_len - 4);
        // top-level object: remember where it ended
        if (parent == null) {
            ctx.setOffset(buf.position());
        }
        return obj;
    }

    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf, String name, JsonElement ele) throws McpackException {
        buf.put(OBJECT);

        // content len is filled later
        byte[] raw_name = writeNameLen(ctx, buf, name);
        int len_pos = buf.position();
        buf.putInt(0);
        writeName(buf, raw_name);

        int pos = buf.position();
        JsonObject obj = (JsonObject) ele;
        buf.putInt(obj.entrySet().size());
        for (Map.Entry<String, JsonElement> entry : obj.entrySet()) {
            McpackItem item = McpackItemFactory.getItem(entry.getValue());
            item.serialize(ctx, buf, entry.getKey(), entry.getValue());
        }
        buf.putInt(len_pos, buf.position() - pos);
    }
}
