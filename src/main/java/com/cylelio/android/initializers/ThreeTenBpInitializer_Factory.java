/*
 * Supplies ThreeTenBpInitializer objects for dependency injection. get() and newInstance() build a
 * new initializer on every call, while create() hands back one shared factory.
 */
package com.cylelio.android.initializers;

import dagger.internal.Factory;

public final class ThreeTenBpInitializer_Factory implements Factory<ThreeTenBpInitializer> {
  @Override
  public ThreeTenBpInitializer get() {
    return newInstance();
  }

  public static ThreeTenBpInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ThreeTenBpInitializer newInstance() {
    return new ThreeTenBpInitializer();
  }

  /**
   * The single factory is built when create() first reads this field, because the JVM initializes
   * the holder class only then.
   */
  private static final class InstanceHolder {
    private static final ThreeTenBpInitializer_Factory INSTANCE = new ThreeTenBpInitializer_Factory();
  }
}
