/*
 * Gives a CheckoutActivity its two dependencies from Dagger providers: injectMembers reads each
 * Provider and passes the value to a static setter, which assigns the activity's property
 * directly.
 */
package com.cylelio.checkoutpresentation

import com.cylelio.common.ViewModelFactory
import com.cylelio.creditcards.domain.CreditCardManager

import dagger.MembersInjector

import javax.inject.Provider

public class CheckoutActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>,
  private val tapPayment: Provider<CreditCardManager>,
) : MembersInjector<CheckoutActivity> {
  override fun injectMembers(instance: CheckoutActivity) {
    // The view model factory is set before tapPayment, and each Provider.get() is called once per
    // injectMembers call, so every injection reads its providers again.
    injectViewModelFactory(instance, viewModelFactory.get())
    injectTapPayment(instance, tapPayment.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>,
        tapPayment: Provider<CreditCardManager>): MembersInjector<CheckoutActivity> =
        CheckoutActivity_MembersInjector(viewModelFactory, tapPayment)

    @JvmStatic
    public fun injectViewModelFactory(instance: CheckoutActivity, viewModelFactory: ViewModelFactory)
        {
      instance.viewModelFactory = viewModelFactory
    }

    @JvmStatic
    public fun injectTapPayment(instance: CheckoutActivity, tapPayment: CreditCardManager) {
      instance.tapPayment = tapPayment
    }
  }
}
