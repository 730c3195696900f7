/*
 * Dagger members injector that fills the two injectable fields of OrderSuccessActivity. Each field
 * is filled from its own Provider.
 */
package com.cylelio.successpresentation

import com.cylelio.cart.OrderTracker
import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

public class OrderSuccessActivity_MembersInjector(
  private val orderTracker: Provider<OrderTracker>,
  private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<OrderSuccessActivity> {
  /**
   * Each call asks both providers for a value, so whether instances are shared across activities
   * depends on how the providers are scoped.
   */
  override fun injectMembers(instance: OrderSuccessActivity) {
    injectOrderTracker(instance, orderTracker.get())
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(orderTracker: Provider<OrderTracker>, viewModelFactory:
        Provider<ViewModelFactory>): MembersInjector<OrderSuccessActivity> =
        OrderSuccessActivity_MembersInjector(orderTracker, viewModelFactory)

    /**
     * These static setters assign the property directly, so a caller can inject one field without
     * building the injector.
     */
    @JvmStatic
    public fun injectOrderTracker(instance: OrderSuccessActivity, orderTracker: OrderTracker):
        Unit {
      instance.orderTracker = orderTracker
    }

    @JvmStatic
    public fun injectViewModelFactory(instance: OrderSuccessActivity, viewModelFactory:
        ViewModelFactory): Unit {
      instance.viewModelFactory = viewModelFactory
    }
  }
}
