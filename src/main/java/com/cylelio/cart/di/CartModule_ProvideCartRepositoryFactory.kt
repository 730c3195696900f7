/*
 * Supplies a CartRepository to Dagger by taking a CartAPI and an AppSettingsStorage from their
 * providers and passing them to CartModule.provideCartRepository. The instance get() and the
 * static helpers follow one path: get() resolves both providers, then delegates to
 * provideCartRepository, which turns a null result from the module into a NullPointerException.
 */
package com.cylelio.cart.di

import com.cylelio.cart.data.CartAPI
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.db.appsettings.AppSettingsStorage
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CartModule_ProvideCartRepositoryFactory(
  private val module: CartModule,
  private val api: Provider<CartAPI>,
  private val appSettingsStorage: Provider<AppSettingsStorage>
) : Factory<CartRepository> {
  /**
   * Resolves api before appSettingsStorage on every call, so neither dependency is fetched until a
   * repository is requested.
   */
  public override fun `get`(): CartRepository =
      provideCartRepository(module, api.get(), appSettingsStorage.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: CartModule,
      api: Provider<CartAPI>,
      appSettingsStorage: Provider<AppSettingsStorage>
    ): CartModule_ProvideCartRepositoryFactory = CartModule_ProvideCartRepositoryFactory(module,
        api, appSettingsStorage)

    @JvmStatic
    public fun provideCartRepository(
      module: CartModule,
      api: CartAPI,
      appSettingsStorage: AppSettingsStorage
    ): CartRepository = Preconditions.checkNotNull(module.provideCartRepository(api, appSettingsStorage),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
