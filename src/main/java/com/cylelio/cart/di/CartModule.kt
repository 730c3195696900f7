/*
 * Wires the cart feature's data and domain layers for Dagger. Retrofit-backed CartAPI and
 * RatingsAPI interfaces feed the two repository implementations. The shared CartRepository, with
 * AppCoroutineDispatchers and, for some operations, CartMarketingTracker, feeds the cart use
 * cases. Every binding carries @DaggerActivityScope, so within one component of that scope each is
 * built once and the same CartRepository instance reaches every use case. Dagger works out the
 * construction order from the parameter types, so no call order is needed here.
 */
package com.cylelio.cart.di

import com.squareup.anvil.annotations.ContributesTo
import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.data.CartAPI
import com.cylelio.cart.data.CartRepositoryImpl
import com.cylelio.cart.data.RatingsAPI
import com.cylelio.cart.data.RatingsRepositoryImpl
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.repositories.RatingsRepository
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.cart.domain.usecases.DeleteItemFromCart
import com.cylelio.cart.domain.usecases.DeleteStoreFromCart
import com.cylelio.cart.domain.usecases.GetCart
import com.cylelio.cart.domain.usecases.GetCartCount
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.cart.domain.usecases.ValidateUserCartWithLocation
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.dagger.DaggerActivityScope
import dagger.Module
import dagger.Provides
import retrofit2.Retrofit

@ContributesTo(ActivityScope::class)
@Module
@DaggerActivityScope
class CartModule {

  @DaggerActivityScope
  @Provides
  fun provideCartRepository(api: CartAPI, appSettingsStorage: AppSettingsStorage): CartRepository {
    // Binding the interface to this implementation lets the use cases depend only on
    // CartRepository; the implementation receives both the API and the app settings storage.
    return CartRepositoryImpl(api, appSettingsStorage)
  }

  @DaggerActivityScope
  @Provides
  fun provideAddItemToCart(
    cartRepository: CartRepository,
    dispatchers: AppCoroutineDispatchers,
    cartMarketingTracker: CartMarketingTracker
  ): AddItemToCart {
    // AddItemToCart, DeleteItemFromCart and UpdateItemQuantity are the only use cases in this
    // module given CartMarketingTracker.
    return AddItemToCart(cartRepository, dispatchers, cartMarketingTracker)
  }

  @DaggerActivityScope
  @Provides
  fun provideDeleteItemFromCartUseCase(
    cartRepository: CartRepository,
    dispatchers: AppCoroutineDispatchers,
    cartMarketingTracker: CartMarketingTracker
  ): DeleteItemFromCart {
    return DeleteItemFromCart(cartRepository, dispatchers, cartMarketingTracker)
  }

  @DaggerActivityScope
  @Provides
  fun provideFetchCustomerCartUseCase(
    cartRepository: CartRepository,
    dispatchers: AppCoroutineDispatchers
  ): GetCart {
    return GetCart(cartRepository, dispatchers)
  }

  @DaggerActivityScope
  @Provides
  fun provideUpdateItemQtyUseCase(
    cartRepository: CartRepository,
    dispatchers: AppCoroutineDispatchers,
    cartMarketingTracker: CartMarketingTracker
  ): UpdateItemQuantity {
    return UpdateItemQuantity(cartRepository, dispatchers, cartMarketingTracker)
  }

  @DaggerActivityScope
  @Provides
  fun provideCartCountUseCase(
    cartRepository: CartRepository,
    dispatchers: AppCoroutineDispatchers
  ): GetCartCount {
    return GetCartCount(cartRepository, dispatchers)
  }

  @DaggerActivityScope
  @Provides
  fun validateUserCartWithLocation(
    cartRepository: CartRepository,
    dispatchers: AppCoroutineDispatchers
  ): ValidateUserCartWithLocation {
    return ValidateUserCartWithLocation(cartRepository, dispatchers)
  }

  @DaggerActivityScope
  @Provides
  fun deleteStoreFromCart(
    cartRepository: CartRepository,
    dispatchers: AppCoroutineDispatchers
  ): DeleteStoreFromCart {
    // CartModule_DeleteStoreFromCartFactory calls this method by its name, so renaming it means
    // updating that class too.
    return DeleteStoreFromCart(cartRepository, dispatchers)
  }

  @DaggerActivityScope
  @Provides
  fun provideCartAPIInterface(retrofit: Retrofit): CartAPI =
    retrofit.create(CartAPI::class.java)

  @DaggerActivityScope
  @Provides
  fun provideRatingsAPIInterface(retrofit: Retrofit): RatingsAPI =
    retrofit.create(RatingsAPI::class.java)

  @DaggerActivityScope
  @Provides
  fun provideRatingsRepository(api: RatingsAPI): RatingsRepository =
    RatingsRepositoryImpl(api)

}
