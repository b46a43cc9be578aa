/*
 * Skips any field whose declared type is an anonymous or local class, and skips such classes
 * themselves, using one shared reflection check for both cases.
 */
package com.baidu.gson;

import java.lang.reflect.Field;

/**
 * A built-in exclusion strategy that does not serialize anonymous and local classes.
 */
final class AnonymousAndLocalClassExclusionStrategy implements ExclusionStrategy {

  public boolean shouldSkipField(Field f) {
    return isAnonymousOrLocal(f.getType());
  }

  public boolean shouldSkipClass(Class<?> clazz) {
    return isAnonymousOrLocal(clazz);
  }
  
  private boolean isAnonymousOrLocal(Class<?> clazz) {
    return clazz.isAnonymousClass() || clazz.isLocalClass();
  }
}
