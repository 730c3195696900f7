/*
 * Builds FavoritesVM instances for dependency injection by resolving three providers and handing
 * their values to the view model constructor. The graph calls create once with the providers and
 * then calls get whenever a view model is needed. newInstance is the same construction path for
 * callers that already hold the resolved dependencies.
 */
package com.cylelio.favoritespresentation

import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.productsappservices.domain.GetFavoritesProductsUseCase
import com.cylelio.productsappservices.domain.UnFavorProductUseCase
import dagger.internal.Factory
import javax.inject.Provider

public class FavoritesVM_Factory(
  private val getFavoritesProductsUseCase: Provider<GetFavoritesProductsUseCase>,
  private val unFavorProductUseCase: Provider<UnFavorProductUseCase>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
) : Factory<FavoritesVM> {
  /**
   * Each call resolves every provider again and builds a new FavoritesVM; whether the dependencies
   * are shared depends on how each provider is scoped.
   */
  public override fun `get`(): FavoritesVM = newInstance(getFavoritesProductsUseCase.get(),
      unFavorProductUseCase.get(), appSettingsStorage.get())

  public companion object {
    @JvmStatic
    public fun create(
      getFavoritesProductsUseCase: Provider<GetFavoritesProductsUseCase>,
      unFavorProductUseCase: Provider<UnFavorProductUseCase>,
      appSettingsStorage: Provider<AppSettingsStorage>,
    ): FavoritesVM_Factory = FavoritesVM_Factory(getFavoritesProductsUseCase, unFavorProductUseCase,
        appSettingsStorage)

    @JvmStatic
    public fun newInstance(
      getFavoritesProductsUseCase: GetFavoritesProductsUseCase,
      unFavorProductUseCase: UnFavorProductUseCase,
      appSettingsStorage: AppSettingsStorage,
    ): FavoritesVM = FavoritesVM(getFavoritesProductsUseCase, unFavorProductUseCase,
        appSettingsStorage)
  }
}
