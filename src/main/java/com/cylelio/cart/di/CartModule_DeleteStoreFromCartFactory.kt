/*
 * Supplies DeleteStoreFromCart to Dagger by delegating to CartModule.deleteStoreFromCart with a
 * CartRepository and AppCoroutineDispatchers pulled from providers. create only stores the module
 * and providers. Each get() call resolves both providers and invokes the module method again,
 * keeping no instance of its own.
 */
package com.cylelio.cart.di

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.DeleteStoreFromCart
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CartModule_DeleteStoreFromCartFactory(
  private val `module`: CartModule,
  private val cartRepository: Provider<CartRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<DeleteStoreFromCart> {
  override fun `get`(): DeleteStoreFromCart {
    return deleteStoreFromCart(module, cartRepository.get(), dispatchers.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      `module`: CartModule,
      cartRepository: Provider<CartRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): CartModule_DeleteStoreFromCartFactory = CartModule_DeleteStoreFromCartFactory(module,
        cartRepository, dispatchers)

    /**
     * Used by get() and by any caller that already holds the dependencies; a null from the module
     * method makes checkNotNull throw NullPointerException with the given message.
     */
    @JvmStatic
    public fun deleteStoreFromCart(
      `module`: CartModule,
      cartRepository: CartRepository,
      dispatchers: AppCoroutineDispatchers,
    ): DeleteStoreFromCart =
        Preconditions.checkNotNull(module.deleteStoreFromCart(cartRepository, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
