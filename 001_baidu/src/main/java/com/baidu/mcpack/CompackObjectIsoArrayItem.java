/*
 * Decodes an object iso array, whose body holds one named array per key; the array decoder records
 * each name as a key in the context. Afterwards objectIsoConversion transposes those per-key
 * arrays into one JSON object per index. The context type is OBJECT_ISO_ARRAY while reading and 0
 * afterwards, and the gathered keys are cleared so the next such array starts with none.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonObject;
import org.apache.mina.core.buffer.IoBuffer;

import java.nio.ByteOrder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Mcpack object iso array item deserialize.
 *
 * Layout: 1 byte name length, 4 byte body length, name, 4 byte item count, then
 * one array per key; the arrays are turned into a list of objects, one per index.
 */

public class CompackObjectIsoArrayItem extends McpackVitem implements McpackItem {
    @Override
    public JsonElement deserialize(ConversionContext ctx, JsonElement parent, IoBuffer buf) throws McpackException {
        int name_len = buf.getUnsigned();
        int content_len = buf.getInt();
        // The body length includes the 4-byte item count, so anything shorter is malformed.
        if (content_len < 4) {
            throw new McpackException();
        }

        JsonArray obj = new JsonArray();
        String s = readName(ctx, parent, buf, name_len);
        // add arrayElement to parent directly
        addToParent(parent, name_len, s, obj);

        // The count is read before slicing, so the slice starts after it and is limited to the
        // body length minus those 4 bytes.
        long item_cnt = buf.getUnsignedInt();

        if (content_len - 4 > buf.limit() - buf.position()) {
            throw new McpackException();
        }
        IoBuffer subbuf = buf.slice().order(ByteOrder.LITTLE_ENDIAN);
        subbuf.limit(content_len - 4);

        ctx.setType(OBJECT_ISO_ARRAY);
        int i = 0;
        // Only non-null results count as items. Each one also lowers the process counter, so the
        // next array's name is recorded as a key again.
        while (i < item_cnt) {
            byte type1 = subbuf.get();
            McpackItem item = McpackItemFactory.getItem(type1);
            JsonElement ret = item.deserialize(ctx, obj, subbuf);
            if (ret != null) {
                i++;
                ctx.downProcessObjectIsoArray();
            }
        }
        ctx.setType((byte) 0x00);

        // The slice reads did not move the outer buffer; skip what remains of the body, since the
        // 4 count bytes were already consumed.
        buf.position(buf.position() + content_len - 4);
        // turn the per-key arrays into one object per index
        return objectIsoConversion(obj,ctx);
    }
    /**
     * Transposes per-key arrays into per-index objects, pairing the j-th array with the j-th
     * gathered key. Example: arrays [1,2] and [3,4] with keys a and b become
     * [{a:1,b:3},{a:2,b:4}]. The number of objects is taken from the last array's length, and the
     * same JsonArray is returned after its list is cleared and refilled.
     */
    private JsonArray objectIsoConversion(JsonArray jsonArray,ConversionContext ctx){
    	List<JsonElement> jsonelements = jsonArray.getElements();
    	Map<Integer,List<JsonElement>> map = new HashMap<Integer,List<JsonElement>>();
    	Iterator iter = jsonelements.iterator();
    	int index = 0;
    	int list_length = 0;
    	while(iter.hasNext()){
    		JsonArray element = (JsonArray)iter.next();
    		list_length = element.getElements().size();
    		map.put(index, element.getElements());
    		index++;
    	}
    	jsonelements.clear();//new list
    	for(int i=0;i<list_length;i++){
    		JsonObject jsonObject = new JsonObject();
    		for(int j=0;j<index;j++){
    			jsonObject.add(ctx.getIsokeys().get(j), map.get(j).get(i));
    		}
    		jsonelements.add(jsonObject);
    	}
    	ctx.getIsokeys().clear();//clear key
    	return jsonArray;
    }
    @Override
    public void serialize(ConversionContext ctx, IoBuffer buf, String name, JsonElement ele) throws McpackException {
        throw new UnsupportedOperationException();
    }
}
