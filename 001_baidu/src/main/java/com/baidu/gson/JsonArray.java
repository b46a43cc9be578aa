package com.baidu.gson;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A JSON array.
 */
public final class JsonArray extends JsonElement implements Iterable<JsonElement> {
  private final List<JsonElement> elements = new ArrayList<JsonElement>();

  public void add(JsonElement element) {
    elements.add(element);
  }

  public int size() {
    return elements.size();
  }

  /** The live backing list. */
  public List<JsonElement> getElements() {
    return elements;
  }

  public Iterator<JsonElement> iterator() {
    return elements.iterator();
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder("[");
    for (JsonElement element : elements) {
      sb.append(sb.length() > 1 ? "," : "").append(element);
    }
    return sb.append(']').toString();
  }
}
