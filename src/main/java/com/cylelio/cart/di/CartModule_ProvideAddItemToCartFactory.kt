/*
 * Supplies AddItemToCart to Dagger by forwarding a CartRepository, AppCoroutineDispatchers and
 * CartMarketingTracker to CartModule.provideAddItemToCart. create only holds the module and three
 * providers and defers all work until get(). get() resolves every provider on each call and
 * returns what the module method built, with nothing cached here.
 */
package com.cylelio.cart.di

import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.AddItemToCart
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CartModule_ProvideAddItemToCartFactory(
  private val `module`: CartModule,
  private val cartRepository: Provider<CartRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
  private val cartMarketingTracker: Provider<CartMarketingTracker>,
) : Factory<AddItemToCart> {
  override fun `get`(): AddItemToCart {
    // Providers are read in the module method's parameter order: repository, dispatchers, then
    // tracker.
    return provideAddItemToCart(module, cartRepository.get(), dispatchers.get(),
        cartMarketingTracker.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      `module`: CartModule,
      cartRepository: Provider<CartRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
      cartMarketingTracker: Provider<CartMarketingTracker>,
    ): CartModule_ProvideAddItemToCartFactory = CartModule_ProvideAddItemToCartFactory(module,
        cartRepository, dispatchers, cartMarketingTracker)

    /**
     * The null check turns a null result into NullPointerException here rather than a later
     * failure where the use case runs.
     */
    @JvmStatic
    public fun provideAddItemToCart(
      `module`: CartModule,
      cartRepository: CartRepository,
      dispatchers: AppCoroutineDispatchers,
      cartMarketingTracker: CartMarketingTracker,
    ): AddItemToCart =
        Preconditions.checkNotNull(module.provideAddItemToCart(cartRepository, dispatchers,
        cartMarketingTracker), "Cannot return null from a non-@Nullable @Provides method")
  }
}
