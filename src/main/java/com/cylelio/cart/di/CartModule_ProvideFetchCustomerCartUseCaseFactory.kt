/*
 * Provides the GetCart use case by resolving a CartRepository and AppCoroutineDispatchers and
 * passing them to CartModule.provideFetchCustomerCartUseCase. get() and the static
 * provideFetchCustomerCartUseCase form one path, and the static method guarantees a non-null
 * result by throwing when the module returns null.
 */
package com.cylelio.cart.di

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.GetCart
import com.cylelio.common.util.AppCoroutineDispatchers
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider

public class CartModule_ProvideFetchCustomerCartUseCaseFactory(
  private val module: CartModule,
  private val cartRepository: Provider<CartRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>
) : Factory<GetCart> {
  public override fun `get`(): GetCart = provideFetchCustomerCartUseCase(module,
      cartRepository.get(), dispatchers.get())

  public companion object {
    @JvmStatic
    public fun create(
      module: CartModule,
      cartRepository: Provider<CartRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>
    ): CartModule_ProvideFetchCustomerCartUseCaseFactory =
        CartModule_ProvideFetchCustomerCartUseCaseFactory(module, cartRepository, dispatchers)

    // Usable without a factory instance when the dependencies are already at hand; a null from the
    // module raises a NullPointerException with the message below instead of being returned.
    @JvmStatic
    public fun provideFetchCustomerCartUseCase(
      module: CartModule,
      cartRepository: CartRepository,
      dispatchers: AppCoroutineDispatchers
    ): GetCart = Preconditions.checkNotNull(module.provideFetchCustomerCartUseCase(cartRepository, dispatchers),
        "Cannot return null from a non-@Nullable @Provides method")
  }
}
