/*
 * Skips fields whose declared type is a non-static member class, and such classes themselves;
 * static nested, top-level, local and anonymous classes all pass.
 */
package com.baidu.gson;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 *  An exclusion policy that excludes inner classes.
 *
 */
class InnerClassExclusionStrategy implements ExclusionStrategy {

  public boolean shouldSkipField(Field f) {
    return isInnerClass(f.getType()); 
  }

  public boolean shouldSkipClass(Class<?> clazz) {
    return isInnerClass(clazz);
  }
  
  private boolean isInnerClass(Class<?> clazz) {
    // Local and anonymous classes fail isMemberClass, so only the static bit decides for member
    // classes.
    return clazz.isMemberClass() && !isStatic(clazz); 
  }
  
  private boolean isStatic(Class<?> clazz) {
    return (clazz.getModifiers() & Modifier.STATIC) != 0;
  }
}
