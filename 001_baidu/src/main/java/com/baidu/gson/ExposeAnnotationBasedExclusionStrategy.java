/*
 * Keeps only fields that carry an Expose annotation; classes are never skipped, so the whole
 * decision rests on the field annotation.
 */
package com.baidu.gson;

import com.baidu.gson.annotations.Expose;

import java.lang.reflect.Field;

/**
 *  Excludes all fields for which a {@link Expose} is not present.
 *
 */
class ExposeAnnotationBasedExclusionStrategy implements ExclusionStrategy {

  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }

  public boolean shouldSkipField(Field f) {
    return f.getAnnotation(Expose.class) == null;
  }

}
