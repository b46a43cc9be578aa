/*
 * Holds the name and length handling shared by mcpack items. A name is stored as its encoded bytes
 * followed by a zero byte, and its length prefix counts that terminator. Serialization calls
 * writeNameLen first, which writes the prefix and returns the encoded bytes, then writeName, which
 * writes those bytes and the terminator. Deserialization reads the name with readName and attaches
 * the value to the parent with addToParent. readContentLen reads a 4-byte or 1-byte content
 * length, depending on the item's type byte.
 */
package com.baidu.mcpack;

import com.baidu.gson.JsonArray;
import com.baidu.gson.JsonElement;
import com.baidu.gson.JsonObject;
import org.apache.mina.core.buffer.IoBuffer;

import java.io.UnsupportedEncodingException;

public class McpackVitem implements McpackConst {
    /**
     * A member with a name is added by that name to an object; in every other case the element is
     * appended to the parent as an array.
     */
    protected void addToParent(JsonElement parent,
            int nameLen, String name, JsonElement ele) {
        if (parent != null) {
            if (nameLen > 0 && parent instanceof JsonObject) {
                ((JsonObject) parent).add(name, ele);
            } else {
                ((JsonArray) parent).add(ele);
            }
        }
    }


    protected String readName(ConversionContext ctx,
            JsonElement parent, IoBuffer buf, int nameLen)
            throws McpackException {
        String name = null;

        // With no parent to attach to, the name bytes are skipped unread.
        if (parent == null) {
            buf.position(buf.position() + nameLen);
        } else {
            // Names are read for object members, and for array members only when the context type
            // is OBJECT_ISO_ARRAY; unnamed array members carry none.
            if (nameLen > 0 && parent instanceof JsonObject ||
                nameLen > 0 && parent instanceof JsonArray &&
                ctx.getType() == OBJECT_ISO_ARRAY) {

                // nameLen includes the terminator, so a prefix of 4 means three name bytes
                // followed by one zero byte, which is consumed and dropped.
                byte[] rawName = new byte[nameLen - 1];
                buf.get(rawName);
                buf.get();
                try {
                    name = new String(rawName, ctx.getEncoding());
                } catch (UnsupportedEncodingException e) {
                    throw new McpackException();
                }
            } else if (nameLen == 0 && parent instanceof JsonArray) {
                // unnamed array element: nothing to read
            } else {
                throw new UnsupportedOperationException();
            }
        }

        return name;
    }

    protected void writeName(IoBuffer buf, byte[] rawName) {
        if (rawName != null) {
            buf.put(rawName);
            buf.put((byte) 0);
        }
    }

    protected byte[] writeNameLen(ConversionContext ctx,
            IoBuffer buf, String name) throws McpackException {
        byte[] rawName = null;

        if (name != null) {
            try {
                rawName = name.getBytes(ctx.getEncoding());
            } catch (UnsupportedEncodingException e) {
                throw new McpackException();
            }
            // The prefix is the byte length plus one and must fit in one unsigned byte, so a name
            // can be at most 254 encoded bytes.
            if (rawName.length > 254) {
                throw new McpackException();
            }

            buf.putUnsigned((short) (rawName.length + 1));
        } else {
            buf.put((byte) 0);
        }

        return rawName;
    }

    protected int readContentLen(IoBuffer buf, byte type)
            throws McpackException {
        int contentLen;

        // A type byte with the high bit clear, such as 0x50, takes a 4-byte int length; one with
        // it set, such as 0xD0, takes a single unsigned byte.
        if ((type & ~0x7f) == 0) {
            contentLen = buf.getInt();
        } else {
            contentLen = buf.getUnsigned();
        }

        // The length is rejected if it is negative or longer than the bytes left in the buffer.
        if (contentLen < 0 || contentLen > buf.remaining()) {
            throw new McpackException();
        }

        return contentLen;
    }

}
