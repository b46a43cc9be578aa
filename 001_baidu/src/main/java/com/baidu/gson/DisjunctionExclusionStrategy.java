/*
 * Combines several exclusion strategies as an OR, so a field or class is skipped as soon as any
 * one of them asks for it; an empty collection skips nothing.
 */
package com.baidu.gson;

import java.lang.reflect.Field;
import java.util.Collection;

/**
 * A composite exclusion strategy that combines multiple exclusion strategies and
 * applies them as a disjunction. If a single exclusion strategy returns {@code true}, then
 * the object is omitted from the final JSON output.
 *
 */
final class DisjunctionExclusionStrategy implements ExclusionStrategy {
  /**
   * Held by reference as passed, and iterated in its own order, which decides which strategy is
   * asked first.
   */
  private final Collection<ExclusionStrategy> strategies;

  public DisjunctionExclusionStrategy(Collection<ExclusionStrategy> strategies) {
    Preconditions.checkNotNull(strategies);
    this.strategies = strategies;
  }

  public boolean shouldSkipField(Field f) {
    // Returns at the first strategy that says true, so the strategies after it are never consulted
    // for this field.
    for (ExclusionStrategy strategy : strategies) {
      if (strategy.shouldSkipField(f)) {
        return true;
      }
    }
    return false;
  }

  public boolean shouldSkipClass(Class<?> clazz) {
    for (ExclusionStrategy strategy : strategies) {
      if (strategy.shouldSkipClass(clazz)) {
        return true;
      }
    }
    return false;
  }
}
