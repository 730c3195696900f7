/*
 * Supplies BranchInitializer objects for dependency injection. get() and newInstance() build a new
 * instance on every call, while create() returns one shared factory.
 */
package com.cylelio.android.initializers;

import dagger.internal.Factory;

public final class BranchInitializer_Factory implements Factory<BranchInitializer> {
  @Override
  public BranchInitializer get() {
    return newInstance();
  }

  public static BranchInitializer_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BranchInitializer newInstance() {
    return new BranchInitializer();
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the shared factory
   * is built once and only on demand.
   */
  private static final class InstanceHolder {
    private static final BranchInitializer_Factory INSTANCE = new BranchInitializer_Factory();
  }
}
