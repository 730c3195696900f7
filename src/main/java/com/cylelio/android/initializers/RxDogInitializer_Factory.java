/*
 * Supplies RxDogInitializer objects for dependency injection. Each get() or newInstance() call
 * builds a new instance, and create() returns the one shared factory.
 */
package com.cylelio.android.initializers;

import dagger.internal.Factory;

public final class RxDogInitializer_Factory implements Factory<RxDogInitializer> {
  @Override
  public RxDogInitializer get() {
    return newInstance();
  }

  public static RxDogInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RxDogInitializer newInstance() {
    return new RxDogInitializer();
  }

  /**
   * This holder loads on the first create() call, so the single factory exists only after it is
   * first requested.
   */
  private static final class InstanceHolder {
    private static final RxDogInitializer_Factory INSTANCE = new RxDogInitializer_Factory();
  }
}
