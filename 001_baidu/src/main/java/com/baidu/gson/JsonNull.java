package com.baidu.gson;

/**
 * The JSON null; one shared instance.
 */
public final class JsonNull extends JsonElement {
  public static final JsonNull INSTANCE = new JsonNull();

  private JsonNull() {
  }

  @Override
  public String toString() {
    return "null";
  }
}
