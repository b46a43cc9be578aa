package com.baidu.gson;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Map;

/**
 * Turns an object into a JSON tree of its fields.
 */
public final class Gson {
  private final ExclusionStrategy exclusion;
  private final FieldNamingStrategy naming =
      new SerializedNameAnnotationInterceptingNamingPolicy(Field::getName);

  public Gson() {
    this(new GsonBuilder().create().exclusion);
  }

  Gson(ExclusionStrategy exclusion) {
    this.exclusion = exclusion;
  }

  public JsonElement toJsonTree(Object src) {
    if (src == null) {
      return JsonNull.INSTANCE;
    } else if (src instanceof String || src instanceof Character) {
      return new JsonPrimitive(src.toString());
    } else if (src instanceof Number) {
      return new JsonPrimitive((Number) src);
    } else if (src instanceof Boolean) {
      return new JsonPrimitive((Boolean) src);
    } else if (src instanceof byte[]) {
      return new JsonPrimitive((byte[]) src);
    } else if (src instanceof Enum) {
      return new JsonPrimitive(((Enum<?>) src).name());
    } else if (src instanceof Map) {
      JsonObject obj = new JsonObject();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) src).entrySet()) {
        obj.add(String.valueOf(entry.getKey()), toJsonTree(entry.getValue()));
      }
      return obj;
    }
    JsonArray array = new JsonArray();
    if (src instanceof Collection) {
      for (Object item : (Collection<?>) src) {
        array.add(toJsonTree(item));
      }
      return array;
    } else if (src.getClass().isArray()) {
      for (int i = 0; i < Array.getLength(src); i++) {
        array.add(toJsonTree(Array.get(src, i)));
      }
      return array;
    }
    JsonObject obj = new JsonObject();
    for (Class<?> c = src.getClass(); c != Object.class; c = c.getSuperclass()) {
      for (Field f : c.getDeclaredFields()) {
        if (exclusion.shouldSkipField(f)) {
          continue;
        }
        f.setAccessible(true);
        Object value;
        try {
          value = f.get(src);
        } catch (IllegalAccessException e) {
          throw new IllegalStateException(e);
        }
        // a null field is left out
        if (value != null && !exclusion.shouldSkipClass(value.getClass())) {
          obj.add(naming.translateName(f), toJsonTree(value));
        }
      }
    }
    return obj;
  }
}
