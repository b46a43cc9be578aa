package com.baidu.mcpack;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonNull;
import com.baidu.gson.JsonObject;
import com.baidu.gson.JsonPrimitive;

import java.math.BigInteger;

public class McpackItemFactory implements McpackConst {

    // item that reads the given type
    public static McpackItem getItem(byte type) throws McpackException {
        switch (type) {
        case OBJECT: return new McpackObject();
        case ARRAY: return new McpackArray();
        case ISO_ARRAY: return new CompackIsoArrayItem();
        case OBJECT_ISO_ARRAY: return new CompackObjectIsoArrayItem();
        case STRING: case SHORT_STRING: return new McpackString();
        case BINARY: case SHORT_BINARY: return new McpackBinary();
        case INT_8: return new McpackInt8();
        case INT_16: return new McpackInt16();
        case INT_32: return new McpackInt32();
        case INT_64: return new McpackInt64();
        case UINT_8: return new McpackUint8();
        case UINT_16: return new McpackUint16();
        case UINT_32: return new McpackUint32();
        case UINT_64: return new McpackUint64();
        case BOOL: return new McpackBool();
        case FLOAT: return new McpackFloat();
        case DOUBLE: return new McpackDouble();
        case NULL: return new McpackNull();
        default: throw new McpackException();
        }
    }

    // item that writes the given element
    public static McpackItem getItem(JsonElement ele) throws McpackException {
        if (ele instanceof JsonObject) return new McpackObject();
        if (ele instanceof JsonArray) return new McpackArray();
        if (ele instanceof JsonNull) return new McpackNull();
        if (!(ele instanceof JsonPrimitive)) throw new McpackException();
        JsonPrimitive p = (JsonPrimitive) ele;
        if (p.isString()) return new McpackString();
        if (p.isBinary()) return new McpackBinary();
        if (p.isBoolean()) return new McpackBool();
        Number n = p.getAsNumber();
        if (n instanceof Byte) return new McpackInt8();
        if (n instanceof Short) return new McpackInt16();
        if (n instanceof Integer) return new McpackInt32();
        if (n instanceof Long) return new McpackInt64();
        if (n instanceof Float) return new McpackFloat();
        if (n instanceof Double) return new McpackDouble();
        if (n instanceof BigInteger) return new McpackUint64();
        throw new McpackException();
    }
}
