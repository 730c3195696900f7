/*
 * Supplies a StoreRepository to Dagger: the factory holds a StoresModule and a provider of
 * StoreAPIInterface. Each get call pulls an API instance from that provider and hands it to the
 * module's provideStoresRepo.
 */
package com.cylelio.storesappservices.di

import com.cylelio.storesappservices.`data`.StoreAPIInterface
import com.cylelio.storesappservices.domain.repo.StoreRepository
import dagger.`internal`.Factory
import dagger.`internal`.Preconditions
import javax.inject.Provider
import kotlin.jvm.JvmStatic

public class StoresModule_ProvideStoresRepoFactory(
  private val module: StoresModule,
  private val apiInterface: Provider<StoreAPIInterface>,
) : Factory<StoreRepository> {
  /**
   * The provider is resolved on every call, and nothing is cached in this class.
   */
  override fun `get`(): StoreRepository = provideStoresRepo(module, apiInterface.get())

  public companion object {
    @JvmStatic
    public fun create(module: StoresModule,
        apiInterface: Provider<StoreAPIInterface>): StoresModule_ProvideStoresRepoFactory =
        StoresModule_ProvideStoresRepoFactory(module, apiInterface)

    // If the module returns null, Preconditions.checkNotNull throws with the message shown instead
    // of returning null.
    @JvmStatic
    public fun provideStoresRepo(module: StoresModule,
        apiInterface: StoreAPIInterface): StoreRepository =
        Preconditions.checkNotNull(module.provideStoresRepo(apiInterface),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
