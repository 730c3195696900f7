/*
 * Builds SkuListVM for Dagger from five providers, one for each constructor argument. get pulls
 * the current value from every provider on each call and hands them, in constructor order, to
 * newInstance, which calls the SkuListVM constructor. create only wraps the providers into a
 * factory. Both companion functions are JvmStatic so Java code can call them on the class itself.
 */
package com.cylelio.skuspresentation

import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.productsappservices.domain.GetProductDetailsUseCase
import com.cylelio.productsappservices.domain.UnWishProductUseCase
import com.cylelio.productsappservices.domain.WishProductUseCase
import dagger.internal.Factory
import javax.inject.Provider

class SkuListVM_Factory(
  private val getProductDetailsUseCase: Provider<GetProductDetailsUseCase>,
  private val wishProductUseCase: Provider<WishProductUseCase>,
  private val unWishProductUseCase: Provider<UnWishProductUseCase>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
  private val addItemToCart: Provider<AddItemToCart>
) : Factory<SkuListVM> {
  /**
   * Each call makes a new SkuListVM; whether its dependencies are shared depends on how each
   * provider is scoped.
   */
  override fun get(): SkuListVM = newInstance(
      getProductDetailsUseCase.get(),
      wishProductUseCase.get(),
      unWishProductUseCase.get(),
      appSettingsStorage.get(),
      addItemToCart.get())

  companion object {
    @JvmStatic
    fun create(
      getProductDetailsUseCase: Provider<GetProductDetailsUseCase>,
      wishProductUseCase: Provider<WishProductUseCase>,
      unWishProductUseCase: Provider<UnWishProductUseCase>,
      appSettingsStorage: Provider<AppSettingsStorage>,
      addItemToCart: Provider<AddItemToCart>
    ): SkuListVM_Factory = SkuListVM_Factory(getProductDetailsUseCase, wishProductUseCase,
        unWishProductUseCase, appSettingsStorage, addItemToCart)

    // Builds a view model directly when all five dependencies are already at hand, without going
    // through providers.
    @JvmStatic
    fun newInstance(
      getProductDetailsUseCase: GetProductDetailsUseCase,
      wishProductUseCase: WishProductUseCase,
      unWishProductUseCase: UnWishProductUseCase,
      appSettingsStorage: AppSettingsStorage,
      addItemToCart: AddItemToCart
    ): SkuListVM = SkuListVM(getProductDetailsUseCase, wishProductUseCase, unWishProductUseCase,
        appSettingsStorage, addItemToCart)
  }
}
