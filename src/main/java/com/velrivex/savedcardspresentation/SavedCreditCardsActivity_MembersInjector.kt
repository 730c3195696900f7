/*
 * Gives a SavedCreditCardsActivity its ViewModelFactory through Dagger member injection. create
 * wraps a provider in an injector. injectMembers takes a factory from that provider and passes it
 * to the static injectViewModelFactory, which sets the activity's field.
 */
package com.velrivex.savedcardspresentation

import com.cylelio.common.ViewModelFactory
import dagger.MembersInjector
import javax.inject.Provider

public class SavedCreditCardsActivity_MembersInjector(
  private val viewModelFactory: Provider<ViewModelFactory>,
) : MembersInjector<SavedCreditCardsActivity> {
  override fun injectMembers(instance: SavedCreditCardsActivity) {
    // The provider is asked again on every injection, so each activity gets whatever the provider
    // returns at that moment.
    injectViewModelFactory(instance, viewModelFactory.get())
  }

  public companion object {
    @JvmStatic
    public fun create(viewModelFactory: Provider<ViewModelFactory>):
        MembersInjector<SavedCreditCardsActivity> = SavedCreditCardsActivity_MembersInjector(viewModelFactory)

    @JvmStatic
    public fun injectViewModelFactory(instance: SavedCreditCardsActivity,
        viewModelFactory: ViewModelFactory) {
      instance.viewModelFactory = viewModelFactory
    }
  }
}
