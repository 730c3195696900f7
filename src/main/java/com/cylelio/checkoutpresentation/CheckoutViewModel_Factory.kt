/*
 * Builds CheckoutViewModel instances for Dagger. The factory holds one Provider per dependency,
 * and each get() call asks every provider for a value before passing the four values to the
 * constructor.
 */
package com.cylelio.checkoutpresentation

import com.cylelio.cart.OrderTracker
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.locationservices.domain.GetCurrentLocationUseCase
import dagger.internal.Factory
import javax.inject.Provider

class CheckoutViewModel_Factory(
  private val cartRepository: Provider<CartRepository>,
  private val orderTracker: Provider<OrderTracker>,
  private val getCurrentLocationUseCase: Provider<GetCurrentLocationUseCase>,
  private val appSettingsStorage: Provider<AppSettingsStorage>
) : Factory<CheckoutViewModel> {

  override fun get(): CheckoutViewModel {
    // Each invocation calls Provider.get() again, so the dependencies' scoping decides whether
    // instances are shared between view models. The argument order must match the constructor.
    return newInstance(cartRepository.get(), orderTracker.get(), getCurrentLocationUseCase.get(), appSettingsStorage.get())
  }

  companion object {
    /**
     * JvmStatic exposes create to Java callers as a static method.
     */
    @JvmStatic
    fun create(
      cartRepository: Provider<CartRepository>,
      orderTracker: Provider<OrderTracker>,
      getCurrentLocationUseCase: Provider<GetCurrentLocationUseCase>,
      appSettingsStorage: Provider<AppSettingsStorage>
    ): CheckoutViewModel_Factory {
      return CheckoutViewModel_Factory(cartRepository, orderTracker, getCurrentLocationUseCase, appSettingsStorage)
    }

    /**
     * Takes already resolved dependencies, so callers can construct the view model without
     * providers.
     */
    @JvmStatic
    fun newInstance(
      cartRepository: CartRepository,
      orderTracker: OrderTracker,
      getCurrentLocationUseCase: GetCurrentLocationUseCase,
      appSettingsStorage: AppSettingsStorage
    ): CheckoutViewModel {
      return CheckoutViewModel(cartRepository, orderTracker, getCurrentLocationUseCase, appSettingsStorage)
    }
  }
}
