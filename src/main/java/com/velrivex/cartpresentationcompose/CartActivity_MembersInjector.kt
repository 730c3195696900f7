package com.velrivex.cartpresentationcompose

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

class CartActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<CartActivity> {
  override fun injectMembers(instance: CartActivity) {
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  companion object {
    @JvmStatic
    fun create(viewModelFactory: Provider<ViewModelFactory>): MembersInjector<CartActivity> =
        CartActivity_MembersInjector(viewModelFactory)

    @JvmStatic
    fun injectViewModelFactory(instance: CartActivity, viewModelFactory: ViewModelFactory) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}
