package com.baidu.gson;

import java.lang.reflect.Field;

/**
 * Decides which fields, and which classes of values, are left out of a JSON tree.
 */
interface ExclusionStrategy {

  boolean shouldSkipField(Field f);

  boolean shouldSkipClass(Class<?> clazz);
}
