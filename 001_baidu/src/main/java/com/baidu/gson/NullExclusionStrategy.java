/*
 * Never skips any field or class, so it can stand wherever a strategy is required but nothing
 * should be excluded.
 */
package com.baidu.gson;

import java.lang.reflect.Field;

/**
 * The do-nothing {@link ExclusionStrategy}.
 * 
 */
final class NullExclusionStrategy implements ExclusionStrategy {

  public boolean shouldSkipField(Field f) {
    return false;
  }

  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }
}
