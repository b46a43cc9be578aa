package com.baidu.gson;

import java.lang.reflect.Modifier;
import java.util.Arrays;

/**
 * Builds a {@link Gson} with options; {@code new Gson()} gives the defaults.
 */
public final class GsonBuilder {
  private int[] modifiers = {Modifier.STATIC, Modifier.TRANSIENT};
  // opt-in strategies; NullExclusionStrategy while an option is off
  private ExclusionStrategy expose = new NullExclusionStrategy();
  private ExclusionStrategy innerClasses = new NullExclusionStrategy();

  public GsonBuilder excludeFieldsWithModifiers(int... modifiers) {
    this.modifiers = modifiers;
    return this;
  }

  public GsonBuilder excludeFieldsWithoutExposeAnnotation() {
    expose = new ExposeAnnotationBasedExclusionStrategy();
    return this;
  }

  public GsonBuilder disableInnerClassSerialization() {
    innerClasses = new InnerClassExclusionStrategy();
    return this;
  }

  public Gson create() {
    return new Gson(new DisjunctionExclusionStrategy(Arrays.asList(
        new AnonymousAndLocalClassExclusionStrategy(),
        new ModifierBasedExclusionStrategy(true, modifiers), expose, innerClasses)));
  }
}
