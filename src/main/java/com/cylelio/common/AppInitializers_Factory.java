/*
 * Builds AppInitializers for Dagger from a provider of the initializer set. get() reads the
 * provider again on each call, so each new AppInitializers gets whatever set the provider returns
 * at that moment.
 */
package com.cylelio.common;

import com.cylelio.common.initializer.AppInitializer;
import dagger.internal.Factory;
import java.util.Set;
import javax.inject.Provider;

public final class AppInitializers_Factory implements Factory<AppInitializers> {
  private final Provider<Set<AppInitializer>> initializersProvider;

  public AppInitializers_Factory(Provider<Set<AppInitializer>> initializersProvider) {
    this.initializersProvider = initializersProvider;
  }

  @Override
  public AppInitializers get() {
    return newInstance(initializersProvider.get());
  }

  public static AppInitializers_Factory create(Provider<Set<AppInitializer>> initializersProvider) {
    return new AppInitializers_Factory(initializersProvider);
  }

  /**
   * Can be called directly without the factory, with the same result as get().
   */
  public static AppInitializers newInstance(Set<AppInitializer> initializers) {
    // AppInitializers keeps this set as given and runs its initializers in the set's iteration
    // order.
    return new AppInitializers(initializers);
  }
}
