/*
 * Skips a field that is synthetic, when that option is on, or that has any of a given set of
 * modifier bits; classes are never skipped.
 */
package com.baidu.gson;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashSet;

/**
 * An exclusion strategy that excludes all fields (accessible by Reflection) that have specific
 * modifiers is applied during serialization and/or deserialization.
 *
 */
final class ModifierBasedExclusionStrategy implements ExclusionStrategy {
  private final boolean skipSyntheticField;
  private final Collection<Integer> modifiers;

  public ModifierBasedExclusionStrategy(boolean skipSyntheticFields, int ... modifiers) {
    this.skipSyntheticField = skipSyntheticFields;
    this.modifiers = new HashSet<Integer>();
    // A null varargs array leaves the set empty, so only the synthetic check can skip a field;
    // duplicate modifiers collapse in the set.
    if (modifiers != null) {
      for (int modifier : modifiers) {
        this.modifiers.add(modifier);
      }
    }
  }

  public boolean shouldSkipField(Field f) {
    if (skipSyntheticField && f.isSynthetic()) {
      return true;
    }
    int objectModifiers = f.getModifiers();
    for (int modifier : modifiers) {
      // Sharing one bit is enough: a set holding Modifier.TRANSIENT skips a private transient
      // field, because the AND of the two masks is nonzero.
      if ((objectModifiers & modifier) != 0) {
        return true;
      }
    }
    return false;
  }

  public boolean shouldSkipClass(Class<?> clazz) {
    return false;
  }
}
