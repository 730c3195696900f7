/*
 * Supplies ProductListVM objects to Dagger by holding one Provider per constructor dependency and
 * resolving them only when get is called. Both get and the static newInstance end in the same
 * constructor call, so the argument order there must match ProductListVM's constructor. create
 * only stores the providers and resolves nothing.
 */
package com.cylelio.productlistpresentation

import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.productsappservices.domain.ProductsUseCase
import dagger.internal.Factory
import javax.inject.Provider

public class ProductListVM_Factory(
  private val productsUseCase: Provider<ProductsUseCase>,
  private val addItemToCart: Provider<AddItemToCart>,
  private val updateItemQuantity: Provider<UpdateItemQuantity>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
) : Factory<ProductListVM> {
  /**
   * Each call resolves all four providers again and builds a new view model; nothing is cached
   * here.
   */
  public override fun `get`(): ProductListVM = newInstance(productsUseCase.get(),
      addItemToCart.get(), updateItemQuantity.get(), appSettingsStorage.get())

  public companion object {
    @JvmStatic
    public fun create(
      productsUseCase: Provider<ProductsUseCase>,
      addItemToCart: Provider<AddItemToCart>,
      updateItemQuantity: Provider<UpdateItemQuantity>,
      appSettingsStorage: Provider<AppSettingsStorage>,
    ): ProductListVM_Factory = ProductListVM_Factory(productsUseCase, addItemToCart,
        updateItemQuantity, appSettingsStorage)

    @JvmStatic
    public fun newInstance(
      productsUseCase: ProductsUseCase,
      addItemToCart: AddItemToCart,
      updateItemQuantity: UpdateItemQuantity,
      appSettingsStorage: AppSettingsStorage,
    ): ProductListVM = ProductListVM(productsUseCase, addItemToCart, updateItemQuantity,
        appSettingsStorage)
  }
}
