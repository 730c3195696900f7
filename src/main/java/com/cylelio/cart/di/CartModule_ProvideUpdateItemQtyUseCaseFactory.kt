/*
 * Builds the UpdateItemQuantity use case from a CartRepository, AppCoroutineDispatchers and a
 * CartMarketingTracker through CartModule.provideUpdateItemQtyUseCase. The dependencies arrive as
 * providers, are resolved only when get() runs, and pass through the static helper. That helper
 * throws a NullPointerException if the module yields null.
 */
package com.cylelio.cart.di

import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CartModule_ProvideUpdateItemQtyUseCaseFactory(
  private val module: CartModule,
  private val cartRepository: Provider<CartRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
  private val cartMarketingTracker: Provider<CartMarketingTracker>
) : Factory<UpdateItemQuantity> {
  /**
   * Resolves all three providers on each call, in argument order, and calls the module each time;
   * no instance is kept between calls.
   */
  public override fun `get`(): UpdateItemQuantity = provideUpdateItemQtyUseCase(module,
      cartRepository.get(), dispatchers.get(), cartMarketingTracker.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: CartModule,
      cartRepository: Provider<CartRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
      cartMarketingTracker: Provider<CartMarketingTracker>
    ): CartModule_ProvideUpdateItemQtyUseCaseFactory =
        CartModule_ProvideUpdateItemQtyUseCaseFactory(module, cartRepository, dispatchers,
        cartMarketingTracker)

    // Lets callers that already hold the dependencies skip the providers; the null check still
    // applies.
    @JvmStatic
    public fun provideUpdateItemQtyUseCase(
      module: CartModule,
      cartRepository: CartRepository,
      dispatchers: AppCoroutineDispatchers,
      cartMarketingTracker: CartMarketingTracker
    ): UpdateItemQuantity = Preconditions.checkNotNull(module.provideUpdateItemQtyUseCase(cartRepository,
        dispatchers, cartMarketingTracker), "Cannot return null from a non-@Nullable @Provides method")
  }
}
