/*
 * Builds ProductPromotionVM instances for Dagger by holding one Provider for each of the seven
 * dependencies and resolving them only when get() is called. get() pulls a value from every
 * provider and passes them to newInstance, which calls the view-model constructor directly.
 * create() is the static entry point that wraps the providers into a factory.
 */
package com.cylelio.productspromotionspresentation

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.promotionsappservices.domain.GetProductPromotionInfo
import com.cylelio.promotionsappservices.domain.GetProductsPromotionItems
import com.cylelio.promotionsappservices.domain.GetRecentOrderItems
import dagger.internal.Factory
import javax.inject.Provider

/**
 * The fields keep the providers unresolved, so building this factory does not create any use case,
 * storage or repository object.
 */
public class ProductPromotionVM_Factory(
  private val getProductItems: Provider<GetProductsPromotionItems>,
  private val getRecentOrderItems: Provider<GetRecentOrderItems>,
  private val getPromotionInfo: Provider<GetProductPromotionInfo>,
  private val addItemToCart: Provider<AddItemToCart>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
  private val updateItemQuantity: Provider<UpdateItemQuantity>,
  private val cartRepository: Provider<CartRepository>,
) : Factory<ProductPromotionVM> {
  /**
   * Every call resolves all seven providers again. Whether that yields new or shared objects
   * depends on how each provider is scoped.
   */
  override fun get(): ProductPromotionVM = newInstance(getProductItems.get(), getRecentOrderItems.get(), getPromotionInfo.get(), addItemToCart.get(), appSettingsStorage.get(), updateItemQuantity.get(), cartRepository.get())

  public companion object {
    @JvmStatic
    public fun create(
      getProductItems: Provider<GetProductsPromotionItems>,
      getRecentOrderItems: Provider<GetRecentOrderItems>,
      getPromotionInfo: Provider<GetProductPromotionInfo>,
      addItemToCart: Provider<AddItemToCart>,
      appSettingsStorage: Provider<AppSettingsStorage>,
      updateItemQuantity: Provider<UpdateItemQuantity>,
      cartRepository: Provider<CartRepository>,
    ): ProductPromotionVM_Factory = ProductPromotionVM_Factory(getProductItems, getRecentOrderItems, getPromotionInfo, addItemToCart, appSettingsStorage, updateItemQuantity, cartRepository)

    // The values are passed by position, so the parameter order must match ProductPromotionVM's
    // constructor.
    @JvmStatic
    public fun newInstance(
      getProductItems: GetProductsPromotionItems,
      getRecentOrderItems: GetRecentOrderItems,
      getPromotionInfo: GetProductPromotionInfo,
      addItemToCart: AddItemToCart,
      appSettingsStorage: AppSettingsStorage,
      updateItemQuantity: UpdateItemQuantity,
      cartRepository: CartRepository,
    ): ProductPromotionVM = ProductPromotionVM(getProductItems, getRecentOrderItems, getPromotionInfo, addItemToCart, appSettingsStorage, updateItemQuantity, cartRepository)
  }
}
