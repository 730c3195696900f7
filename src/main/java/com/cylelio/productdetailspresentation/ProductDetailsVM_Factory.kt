/*
 * Builds ProductDetailsVM instances for Dagger from one Provider per constructor dependency.
 * create wraps the nine providers in a factory. get asks each provider for a value and passes the
 * nine values to newInstance, which calls the view model's constructor. The factory keeps no state
 * besides the providers, so each get call returns a new view model.
 */
package com.cylelio.productdetailspresentation

import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.productsappservices.domain.FavorProductUseCase
import com.cylelio.productsappservices.domain.GetProductDetailsUseCase
import com.cylelio.productsappservices.domain.GetSimilarProductsUseCase
import com.cylelio.productsappservices.domain.UnFavorProductUseCase

import dagger.internal.Factory

import javax.inject.Provider

import kotlin.jvm.JvmStatic

class ProductDetailsVM_Factory(
  private val getProductDetailsUseCase: Provider<GetProductDetailsUseCase>,
  private val getSimilarProductsUseCase: Provider<GetSimilarProductsUseCase>,
  private val favorProductUseCase: Provider<FavorProductUseCase>,
  private val unFavorProductUseCase: Provider<UnFavorProductUseCase>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
  private val addItemToCart: Provider<AddItemToCart>,
  private val updateItemQuantity: Provider<UpdateItemQuantity>,
  private val userDataStorage: Provider<UserDataStorage>,
  private val marketingTracker: Provider<MarketingTracker>
) : Factory<ProductDetailsVM> {

  override fun get(): ProductDetailsVM {
    // Every provider's get runs on each call, so whether a dependency is shared or fresh depends
    // on that provider's own scoping, not on this factory. The argument order matches the
    // constructor's, and because all nine types differ, a mismatched order fails to compile.
    return newInstance(getProductDetailsUseCase.get(), getSimilarProductsUseCase.get(), favorProductUseCase.get(), unFavorProductUseCase.get(), appSettingsStorage.get(), addItemToCart.get(), updateItemQuantity.get(), userDataStorage.get(), marketingTracker.get())
  }

  companion object {
    @JvmStatic
    fun create(
      getProductDetailsUseCase: Provider<GetProductDetailsUseCase>,
      getSimilarProductsUseCase: Provider<GetSimilarProductsUseCase>,
      favorProductUseCase: Provider<FavorProductUseCase>,
      unFavorProductUseCase: Provider<UnFavorProductUseCase>,
      appSettingsStorage: Provider<AppSettingsStorage>,
      addItemToCart: Provider<AddItemToCart>,
      updateItemQuantity: Provider<UpdateItemQuantity>,
      userDataStorage: Provider<UserDataStorage>,
      marketingTracker: Provider<MarketingTracker>
    ): ProductDetailsVM_Factory {
      // Only stores the providers, so no dependency is resolved until get is called.
      return ProductDetailsVM_Factory(getProductDetailsUseCase, getSimilarProductsUseCase, favorProductUseCase, unFavorProductUseCase, appSettingsStorage, addItemToCart, updateItemQuantity, userDataStorage, marketingTracker)
    }

    @JvmStatic
    fun newInstance(getProductDetailsUseCase: GetProductDetailsUseCase,
      getSimilarProductsUseCase: GetSimilarProductsUseCase,
      favorProductUseCase: FavorProductUseCase, unFavorProductUseCase: UnFavorProductUseCase,
      appSettingsStorage: AppSettingsStorage, addItemToCart: AddItemToCart,
      updateItemQuantity: UpdateItemQuantity, userDataStorage: UserDataStorage,
      marketingTracker: MarketingTracker): ProductDetailsVM {
      // Takes values that are already resolved, so a view model can be built without any Provider.
      return ProductDetailsVM(getProductDetailsUseCase, getSimilarProductsUseCase, favorProductUseCase, unFavorProductUseCase, appSettingsStorage, addItemToCart, updateItemQuantity, userDataStorage, marketingTracker)
    }
  }
}
