package com.baidu.gson;

/**
 * A node of a JSON tree: an object, an array, a primitive or null.
 * The getAsX methods throw unless the element is a fitting primitive.
 */
public abstract class JsonElement {

  public byte[] getAsBinary() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  public String getAsString() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  public boolean getAsBoolean() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  public Number getAsNumber() {
    throw new UnsupportedOperationException(getClass().getSimpleName());
  }

  public byte getAsByte() {
    return getAsNumber().byteValue();
  }

  public short getAsShort() {
    return getAsNumber().shortValue();
  }

  public int getAsInt() {
    return getAsNumber().intValue();
  }

  public long getAsLong() {
    return getAsNumber().longValue();
  }

  public float getAsFloat() {
    return getAsNumber().floatValue();
  }

  public double getAsDouble() {
    return getAsNumber().doubleValue();
  }
}
