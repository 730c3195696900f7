/*
 * Builds CartVM instances for Dagger: each of the ten dependencies is held as a javax.inject
 * Provider and resolved only when a CartVM is requested. create wraps the providers into a
 * factory, get pulls one value from every provider, and newInstance passes already-resolved values
 * straight to the CartVM constructor in the same order.
 */
package com.velrivex.cartpresentationcompose

import com.velrivex.verticals.usecase.VerticalOpenWorkingHoursRefresh
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.DeleteItemFromCart
import com.cylelio.cart.domain.usecases.GetCart
import com.cylelio.cart.domain.usecases.MergeCart
import com.cylelio.cart.domain.usecases.UpdateItemQuantity
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.repo.UserDataStorage
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Holds providers rather than values, so whether each get() call receives fresh or shared
 * dependency objects is decided by each provider's own scoping.
 */
public class CartVM_Factory(
  private val userDataStorage: Provider<UserDataStorage>,
  private val appSettingsStorage: Provider<AppSettingsStorage>,
  private val getCart: Provider<GetCart>,
  private val deleteItemFromCart: Provider<DeleteItemFromCart>,
  private val updateItemQuantity: Provider<UpdateItemQuantity>,
  private val getAddresses: Provider<GetAddresses>,
  private val verticalOpenWorkingHoursRefresh: Provider<VerticalOpenWorkingHoursRefresh>,
  private val cartMarketingTracker: Provider<CartMarketingTracker>,
  private val cartRepository: Provider<CartRepository>,
  private val mergeCart: Provider<MergeCart>,
) : Factory<CartVM> {
  /**
   * Calls every provider once per invocation; arguments are positional, so their order must stay
   * in step with newInstance's parameter list.
   */
  public override fun `get`(): CartVM = newInstance(
      userDataStorage.get(),
      appSettingsStorage.get(),
      getCart.get(),
      deleteItemFromCart.get(),
      updateItemQuantity.get(),
      getAddresses.get(),
      verticalOpenWorkingHoursRefresh.get(),
      cartMarketingTracker.get(),
      cartRepository.get(),
      mergeCart.get(),
    )

  public companion object {
    // JvmStatic also exposes create as a static method on the factory class, so Java callers need
    // no Companion reference.
    @JvmStatic
    public fun create(
      userDataStorage: Provider<UserDataStorage>,
      appSettingsStorage: Provider<AppSettingsStorage>,
      getCart: Provider<GetCart>,
      deleteItemFromCart: Provider<DeleteItemFromCart>,
      updateItemQuantity: Provider<UpdateItemQuantity>,
      getAddresses: Provider<GetAddresses>,
      verticalOpenWorkingHoursRefresh: Provider<VerticalOpenWorkingHoursRefresh>,
      cartMarketingTracker: Provider<CartMarketingTracker>,
      cartRepository: Provider<CartRepository>,
      mergeCart: Provider<MergeCart>,
    ): CartVM_Factory = CartVM_Factory(
      userDataStorage,
      appSettingsStorage,
      getCart,
      deleteItemFromCart,
      updateItemQuantity,
      getAddresses,
      verticalOpenWorkingHoursRefresh,
      cartMarketingTracker,
      cartRepository,
      mergeCart,
    )

    // Skips providers entirely, letting code that already holds all ten dependencies construct a
    // CartVM without any Dagger lookup.
    @JvmStatic
    public fun newInstance(
      userDataStorage: UserDataStorage,
      appSettingsStorage: AppSettingsStorage,
      getCart: GetCart,
      deleteItemFromCart: DeleteItemFromCart,
      updateItemQuantity: UpdateItemQuantity,
      getAddresses: GetAddresses,
      verticalOpenWorkingHoursRefresh: VerticalOpenWorkingHoursRefresh,
      cartMarketingTracker: CartMarketingTracker,
      cartRepository: CartRepository,
      mergeCart: MergeCart,
    ): CartVM = CartVM(
      userDataStorage,
      appSettingsStorage,
      getCart,
      deleteItemFromCart,
      updateItemQuantity,
      getAddresses,
      verticalOpenWorkingHoursRefresh,
      cartMarketingTracker,
      cartRepository,
      mergeCart,
    )
  }
}
