/*
 * Supplies GetCartCount to Dagger through CartModule.provideCartCountUseCase, feeding it a
 * CartRepository and AppCoroutineDispatchers read from providers. create stores the module and
 * providers only. Each get() resolves both providers and calls the module method again.
 */
package com.cylelio.cart.di

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.GetCartCount
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CartModule_ProvideCartCountUseCaseFactory(
  private val `module`: CartModule,
  private val cartRepository: Provider<CartRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<GetCartCount> {
  override fun `get`(): GetCartCount {
    // The providers are only read here, so neither dependency is requested until Dagger asks for a
    // GetCartCount.
    return provideCartCountUseCase(module, cartRepository.get(), dispatchers.get())
  }

  public companion object {
    @JvmStatic
    public fun create(
      `module`: CartModule,
      cartRepository: Provider<CartRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): CartModule_ProvideCartCountUseCaseFactory =
        CartModule_ProvideCartCountUseCaseFactory(module, cartRepository, dispatchers)

    /**
     * As in the other CartModule factories, a null from the module method raises
     * NullPointerException with this message.
     */
    @JvmStatic
    public fun provideCartCountUseCase(
      `module`: CartModule,
      cartRepository: CartRepository,
      dispatchers: AppCoroutineDispatchers,
    ): GetCartCount =
        Preconditions.checkNotNull(module.provideCartCountUseCase(cartRepository, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
