/*
 * Hands the module's coroutine dispatchers to Dagger: get() and the static
 * provideCoroutineDispatchers both call AppModule.provideCoroutineDispatchers on each request, and
 * nothing is cached here.
 */
package com.cylelio.android.di;

import com.cylelio.common.util.AppCoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} that supplies the {@link AppCoroutineDispatchers} provided by {@link AppModule}.
 */
public final class AppModule_ProvideCoroutineDispatchersFactory implements Factory<AppCoroutineDispatchers> {
  private final AppModule module;

  /**
   * The module is fixed when the factory is built, and the final field never changes afterwards.
   */
  public AppModule_ProvideCoroutineDispatchersFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public AppCoroutineDispatchers get() {
    return provideCoroutineDispatchers(module);
  }

  public static AppModule_ProvideCoroutineDispatchersFactory create(AppModule module) {
    return new AppModule_ProvideCoroutineDispatchersFactory(module);
  }

  public static AppCoroutineDispatchers provideCoroutineDispatchers(AppModule instance) {
    // A null from the module throws here, so it never reaches the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideCoroutineDispatchers());
  }
}
