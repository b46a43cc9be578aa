/*
 * Stand-in for the native library mcpack-jni: its four natives (mcpack-jni.c) hand their calls
 * here. JSON text is parsed with Google Gson and packed with com.baidu.mcpack.Mcpack.
 */
package com.baidu.mcpacklegacy.stub;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonNull;
import com.baidu.gson.JsonObject;
import com.baidu.gson.JsonPrimitive;
import com.baidu.mcpack.Mcpack;
import com.google.gson.JsonParser;

import java.util.Map;

public class McpackJni {
    static final int TOO_SMALL = -5;
    static final int BAD_DATA = -1;

    // json ends with one zero byte, which is not part of the text
    public static int json2bytes(String encoding, byte[] json, byte[] out) {
        try {
            String text = new String(json, 0, json.length - 1, encoding);
            return copy(new Mcpack().toMcpack(encoding, toTree(JsonParser.parseString(text))), out);
        } catch (Exception e) {
            return BAD_DATA;
        }
    }

    public static int bytes2json(String encoding, byte[] bytes, byte[] out) {
        try {
            return copy(new Mcpack().toJsonElement(encoding, bytes).toString().getBytes(encoding), out);
        } catch (Exception e) {
            return BAD_DATA;
        }
    }

    private static int copy(byte[] data, byte[] out) {
        if (data.length > out.length) {
            return TOO_SMALL;
        }
        System.arraycopy(data, 0, out, 0, data.length);
        return data.length;
    }

    private static JsonElement toTree(com.google.gson.JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject obj = new JsonObject();
            for (Map.Entry<String, com.google.gson.JsonElement> m : e.getAsJsonObject().entrySet()) {
                obj.add(m.getKey(), toTree(m.getValue()));
            }
            return obj;
        } else if (e.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (com.google.gson.JsonElement item : e.getAsJsonArray()) {
                array.add(toTree(item));
            }
            return array;
        } else if (e.isJsonNull()) {
            return JsonNull.INSTANCE;
        }
        com.google.gson.JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) {
            return new JsonPrimitive(p.getAsBoolean());
        } else if (p.isString()) {
            return new JsonPrimitive(p.getAsString());
        }
        // whole numbers as int32 or int64, others as double
        try {
            long l = Long.parseLong(p.getAsString());
            return new JsonPrimitive(l == (int) l ? (Number) (int) l : (Number) l);
        } catch (NumberFormatException ex) {
            return new JsonPrimitive(p.getAsDouble());
        }
    }
}
