/*
 * Supplies FacebookInitializer objects for dependency injection. get() and newInstance() build a
 * new one per call, and create() returns one shared factory.
 */
package com.cylelio.android.initializers;

import dagger.internal.Factory;

public final class FacebookInitializer_Factory implements Factory<FacebookInitializer> {
  @Override
  public FacebookInitializer get() {
    return newInstance();
  }

  public static FacebookInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static FacebookInitializer newInstance() {
    return new FacebookInitializer();
  }

  /**
   * INSTANCE is created on the first create() call, when the JVM loads this holder, and is reused
   * afterward.
   */
  private static final class InstanceHolder {
    private static final FacebookInitializer_Factory INSTANCE = new FacebookInitializer_Factory();
  }
}
