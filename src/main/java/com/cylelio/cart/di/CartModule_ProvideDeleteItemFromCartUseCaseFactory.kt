/*
 * Builds the DeleteItemFromCart use case for Dagger from a CartRepository, AppCoroutineDispatchers
 * and a CartMarketingTracker. The three dependencies are held as providers, resolved only inside
 * get(), and handed to CartModule.provideDeleteItemFromCartUseCase through the static helper,
 * which turns a null result into a NullPointerException.
 */
package com.cylelio.cart.di

import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.DeleteItemFromCart
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CartModule_ProvideDeleteItemFromCartUseCaseFactory(
  private val module: CartModule,
  private val cartRepository: Provider<CartRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
  private val cartMarketingTracker: Provider<CartMarketingTracker>
) : Factory<DeleteItemFromCart> {
  /**
   * Each call reads all three providers in argument order (repository, dispatchers, tracker) and
   * asks the module for a new use case; this class keeps nothing between calls.
   */
  public override fun `get`(): DeleteItemFromCart =
      provideDeleteItemFromCartUseCase(module, cartRepository.get(), dispatchers.get(),
          cartMarketingTracker.get())

  public companion object {
    // Static so callers can build the factory without an instance; it only stores the module and
    // providers and resolves none of them.
    @JvmStatic
    public fun create(
      module: CartModule,
      cartRepository: Provider<CartRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
      cartMarketingTracker: Provider<CartMarketingTracker>
    ): CartModule_ProvideDeleteItemFromCartUseCaseFactory =
        CartModule_ProvideDeleteItemFromCartUseCaseFactory(module, cartRepository, dispatchers,
        cartMarketingTracker)

    @JvmStatic
    public fun provideDeleteItemFromCartUseCase(
      module: CartModule,
      cartRepository: CartRepository,
      dispatchers: AppCoroutineDispatchers,
      cartMarketingTracker: CartMarketingTracker
    ): DeleteItemFromCart =
        Preconditions.checkNotNull(module.provideDeleteItemFromCartUseCase(cartRepository, dispatchers,
            cartMarketingTracker), "Cannot return null from a non-@Nullable @Provides method")
  }
}
