/*
 * Gives WalletActivity its ViewModelFactory. It holds a provider, and injectMembers fetches a
 * factory from it and assigns it to the activity through the static injectViewModelFactory helper.
 */
package com.cylelio.walletpresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

public class WalletActivity_MembersInjector(
  viewModelFactory: Provider<ViewModelFactory>
) : MembersInjector<WalletActivity> {
  private val viewModelFactory: Provider<ViewModelFactory>

  init {
    this.viewModelFactory = viewModelFactory
  }

  override fun injectMembers(instance: WalletActivity): Unit {
    // get() is called on every injection, so the provider decides whether each activity receives a
    // shared factory or a new one.
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<WalletActivity> = WalletActivity_MembersInjector(viewModelFactory)

    @JvmStatic
    public fun injectViewModelFactory(instance: WalletActivity, viewModelFactory: ViewModelFactory)
        {
      instance.viewModelFactory = viewModelFactory
    }
  }
}
