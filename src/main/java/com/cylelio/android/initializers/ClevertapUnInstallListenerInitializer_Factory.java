/*
 * Supplies ClevertapUnInstallListenerInitializer objects for dependency injection. get() delegates
 * to newInstance(), so every call returns a new initializer, while create() always returns the
 * same factory object.
 */
package com.cylelio.android.initializers;

import dagger.internal.Factory;

public final class ClevertapUnInstallListenerInitializer_Factory implements Factory<ClevertapUnInstallListenerInitializer> {
  @Override
  public ClevertapUnInstallListenerInitializer get() {
    return newInstance();
  }

  public static ClevertapUnInstallListenerInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ClevertapUnInstallListenerInitializer newInstance() {
    return new ClevertapUnInstallListenerInitializer();
  }

  /**
   * The nested class delays building the single factory until create() first touches INSTANCE, and
   * the JVM runs that initialization once.
   */
  private static final class InstanceHolder {
    private static final ClevertapUnInstallListenerInitializer_Factory INSTANCE = new ClevertapUnInstallListenerInitializer_Factory();
  }
}
