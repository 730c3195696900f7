/*
 * Supplies the scheduler provider for Dagger by calling the module's no-argument provide method on
 * each get(), with no caching here.
 */
package com.cylelio.network.di

import com.cylelio.network.scheduler.BaseSchedulerProvider
import dagger.internal.Factory
import dagger.internal.Preconditions

public class NetworkModule_ProvideSchedulerProviderFactory(
  private val module: NetworkModule
) : Factory<BaseSchedulerProvider> {
  public override fun `get`(): BaseSchedulerProvider = provideSchedulerProvider(module)

  public companion object {
    @JvmStatic
    public fun create(module: NetworkModule): NetworkModule_ProvideSchedulerProviderFactory =
        NetworkModule_ProvideSchedulerProviderFactory(module)

    // Preconditions.checkNotNull throws a NullPointerException with this message if the module
    // returns null.
    @JvmStatic
    public fun provideSchedulerProvider(module: NetworkModule): BaseSchedulerProvider =
        Preconditions.checkNotNull(module.provideSchedulerProvider(),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
