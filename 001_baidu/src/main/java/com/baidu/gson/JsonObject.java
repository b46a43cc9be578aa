package com.baidu.gson;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * A JSON object; members keep their insertion order.
 */
public final class JsonObject extends JsonElement {
  private final Map<String, JsonElement> members = new LinkedHashMap<String, JsonElement>();

  public void add(String property, JsonElement value) {
    members.put(property, value);
  }

  public Set<Map.Entry<String, JsonElement>> entrySet() {
    return members.entrySet();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("{");
    for (Map.Entry<String, JsonElement> entry : members.entrySet()) {
      sb.append(sb.length() > 1 ? "," : "").append(JsonPrimitive.quote(entry.getKey()))
          .append(':').append(entry.getValue());
    }
    return sb.append('}').toString();
  }
}
