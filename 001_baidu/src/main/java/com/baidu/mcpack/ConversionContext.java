/*
 * Carries the per-decode state that the item decoders share: the text encoding, the current and
 * parent type markers, the keys gathered for an object iso array, the end offset of a top-level
 * array, and a counter that marks reading inside such an array. One instance is made per decode
 * pass and is changed as items are read.
 */
package com.baidu.mcpack;

import java.util.ArrayList;
import java.util.List;

public class ConversionContext {
    private String        encoding;        // may be null
    private List<String>  isokeys;
    private byte          type;            // isoArray
    private byte          parentType;      // isoArray
    /**
     * Set only when a top-level array finishes, relative to the start of the bytes being decoded;
     * toJsonElements uses it to find the next pack.
     */
    private long          offset;          // final offset
    private int           processObjectIsoArray;

    public ConversionContext(String encoding) {
        this.encoding = encoding;
        isokeys = new ArrayList<String>();
        type = 0;
        parentType = 0;
        offset = 0;
        processObjectIsoArray = 0;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getEncoding() {
        return encoding;
    }
    public byte  getType(){
    	return type;
    }
    public void setType(byte type) {
        this.type = type;
    }

    public void addKey(String name) {
        isokeys.add(name);
    }
    public List<String> getIsokeys(){
    	return isokeys;
    }

    public byte getParentType() {
        return parentType;
    }

    public void setParentType(byte parentType) {
        this.parentType = parentType;
    }


    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public int getProcessObjectIsoArray() {
        return processObjectIsoArray;
    }

    /**
     * The counter stays at 0 or 1: it rises only from zero and falls only above zero, so repeated
     * calls do not nest.
     */
    public void addProcessObjectIsoArray() {
        if (getProcessObjectIsoArray() == 0) {
            processObjectIsoArray++;
        }
    }

    public void downProcessObjectIsoArray() {
        if (getProcessObjectIsoArray() > 0) {
            processObjectIsoArray--;
        }
    }
}
