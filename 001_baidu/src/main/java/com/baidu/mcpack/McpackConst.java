package com.baidu.mcpack;

/**
 * Mcpack item type codes. For fixed items the low four bits are the value size.
 */
public interface McpackConst {
    byte OBJECT = 0x10;
    byte ARRAY = 0x20;
    byte ISO_ARRAY = 0x30;
    byte OBJECT_ISO_ARRAY = 0x40;
    byte STRING = 0x50;
    byte BINARY = 0x60;
    byte SHORT_STRING = (byte) 0xD0;
    byte SHORT_BINARY = (byte) 0xE0;

    byte INT_8 = 0x11;
    byte INT_16 = 0x12;
    byte INT_32 = 0x14;
    byte INT_64 = 0x18;
    byte UINT_8 = 0x21;
    byte UINT_16 = 0x22;
    byte UINT_32 = 0x24;
    byte UINT_64 = 0x28;
    byte BOOL = 0x31;
    byte FLOAT = 0x44;
    byte DOUBLE = 0x48;
    byte NULL = 0x61;
}
