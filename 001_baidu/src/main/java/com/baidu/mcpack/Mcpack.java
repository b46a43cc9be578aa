/*
 * Converts between JSON elements and mcpack bytes, little-endian throughout. toMcpack picks an
 * item from the element, serializes it into an auto-expanding buffer and returns exactly the bytes
 * written. toJsonElement reads the leading type byte and decodes one item. toJsonElements decodes
 * packs placed back to back, using the end offset recorded in the context to step to the next one.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonElement;
import org.apache.mina.core.buffer.IoBuffer;
import org.apache.mina.core.buffer.SimpleBufferAllocator;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.List;

/**
 * mcpack toMcpack() and toJsonElement() 
 * 
 *
 */
public class Mcpack implements McpackConst {
    final static SimpleBufferAllocator bufferAllocator = new SimpleBufferAllocator();
   /**
    * Only the starting buffer size, 1024 by default; auto-expand lets output grow past it.
    */
   int capacity;

    public Mcpack() {
        capacity = 1024;
    }

    public Mcpack(int capacity) {
        this.capacity = capacity;
    }

    /**
     * convert json to mcpack byte[]
     * @return byte[]
     * @throws McpackException
     */
    public byte[] toMcpack(String encodding, JsonElement src) throws McpackException {
        McpackItem item = McpackItemFactory.getItem(src);

        IoBuffer buf = bufferAllocator.allocate(capacity, true).order(ByteOrder.LITTLE_ENDIAN);
        buf.setAutoExpand(true);

        ConversionContext ctx = new ConversionContext(encodding);
        item.serialize(ctx, buf, null, src);

        // The position marks the end of what was written, so it sizes the result before rewinding
        // to copy from 0.
        byte[] data = new byte[buf.position()];
        buf.position(0);
        buf.get(data);
        return data;
    }

    public JsonElement toJsonElement(String encodding,byte[] src) throws McpackException {
        // The read-only view keeps decoding from altering the caller's array.
        ByteBuffer buf = ByteBuffer.wrap(src).asReadOnlyBuffer().order(
                ByteOrder.LITTLE_ENDIAN);
        IoBuffer iobuf = bufferAllocator.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);

        byte type = iobuf.get();
        McpackItem item = McpackItemFactory.getItem(type);

        ConversionContext ctx = new ConversionContext(encodding);
        return item.deserialize(ctx, null, iobuf);
    }
    public List<JsonElement> toJsonElements(String encodding,byte[] src) throws McpackException{
    	List<JsonElement> jsonElements = new ArrayList<JsonElement>();
    	ConversionContext ctx = null;
    	JsonElement e = null;
    	// offset is the length of the last pack decoded; cur_offset is where the current pack
    	// starts in src.
    	int offset = 0;
    	int cur_offset = 0;
    	byte[] piece_data = null;
    	do{
    		ctx = new ConversionContext(encodding);
    		// Copies the remaining bytes so each pack starts at index 0, because the recorded
    		// offset is relative to that start. Example: 30 bytes with a first pack ending at 12
    		// give an 18-byte copy of bytes 12 to 29.
    		if(offset!=0){
        		cur_offset+=offset;
    			piece_data = new byte[src.length-cur_offset];
    			System.arraycopy(src, cur_offset, piece_data, 0, src.length-cur_offset);
    		}else{
    			piece_data = src;
    		}

    		ByteBuffer buf = ByteBuffer.wrap(piece_data).asReadOnlyBuffer().order(
                ByteOrder.LITTLE_ENDIAN);
    		IoBuffer iobuf = bufferAllocator.wrap(buf).order(ByteOrder.LITTLE_ENDIAN);

    		byte type = iobuf.get();
    		McpackItem item = McpackItemFactory.getItem(type);

    		e = item.deserialize(ctx, null, iobuf);
    		// A fresh context per pack means this offset comes only from the pack just read.
    		offset = (int) ctx.getOffset();
    		jsonElements.add(e);
    	}while(offset < (src.length-cur_offset));
    	
    	return jsonElements;
    	
    }
}
