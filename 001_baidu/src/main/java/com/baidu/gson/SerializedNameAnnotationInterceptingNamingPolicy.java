/*
 * Maps a field to its JSON name, taking a validated SerializedName value when the field carries
 * one and otherwise asking the delegate. Each answer is stored per field, so later calls return
 * the cached name.
 */
package com.baidu.gson;

import com.baidu.gson.annotations.SerializedName;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * An internal {@link FieldNamingStrategy} that uses the {@link SerializedName} value, validated
 * as a JSON field name, when present, and otherwise delegates the translation.
 *
 */
class SerializedNameAnnotationInterceptingNamingPolicy implements FieldNamingStrategy {
  private static final JsonFieldNameValidator fieldNameValidator = new JsonFieldNameValidator();

  private final FieldNamingStrategy delegate;
  /**
   * Uses a concurrent map so calls from several threads can share the cache; once a field is
   * cached, the annotation and delegate are not consulted again.
   */
  Map<Field, String> cache = new ConcurrentHashMap<Field, String>();

  public SerializedNameAnnotationInterceptingNamingPolicy(FieldNamingStrategy delegate) {
    this.delegate = delegate;
  }

  public String translateName(Field f) {
    Preconditions.checkNotNull(f);
    String name = cache.get(f);
    if(name != null) {
    	return name;
    }
    SerializedName annotation = f.getAnnotation(SerializedName.class);
    // The annotation takes priority, so the delegate is never asked for an annotated field.
    if (annotation != null) {
      name = fieldNameValidator.validate(annotation.value());
    } else {
      name = delegate.translateName(f);
    }
    cache.put(f, name);
    return name;
  }
}
