/*
 * Supplies a ValidateUserCartWithLocation to Dagger by delegating to CartModule. The factory holds
 * the module and two providers. Each get() call resolves both providers again and passes the
 * results to the static validateUserCartWithLocation, which calls the module's provider method and
 * rejects a null return.
 */
package com.cylelio.cart.di

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.ValidateUserCartWithLocation
import com.cylelio.common.util.AppCoroutineDispatchers

import dagger.internal.Factory
import dagger.internal.Preconditions

import javax.inject.Provider

public class CartModule_ValidateUserCartWithLocationFactory(
  private val module: CartModule,
  private val cartRepository: Provider<CartRepository>,
  private val dispatchers: Provider<AppCoroutineDispatchers>,
) : Factory<ValidateUserCartWithLocation> {
  /**
   * No instance is kept here, so each call asks the module again with freshly fetched
   * dependencies.
   */
  public override fun `get`(): ValidateUserCartWithLocation =
      validateUserCartWithLocation(module, cartRepository.`get`(), dispatchers.`get`())

  public companion object {
    @JvmStatic
    public fun create(
      module: CartModule,
      cartRepository: Provider<CartRepository>,
      dispatchers: Provider<AppCoroutineDispatchers>,
    ): CartModule_ValidateUserCartWithLocationFactory =
        CartModule_ValidateUserCartWithLocationFactory(module, cartRepository, dispatchers)

    @JvmStatic
    public fun validateUserCartWithLocation(
      module: CartModule,
      cartRepository: CartRepository,
      dispatchers: AppCoroutineDispatchers,
    ): ValidateUserCartWithLocation =
        Preconditions.checkNotNull(module.validateUserCartWithLocation(cartRepository, dispatchers),
            "Cannot return null from a non-@Nullable @Provides method")
  }
}
