/*
 * Dagger factory that builds SavedCardsVM from two providers. get() resolves both providers on
 * each call, so every call makes a new view model from whatever instances the providers return at
 * that moment. create only wraps the providers, and newInstance calls the constructor directly.
 */
package com.velrivex.savedcardspresentation

import com.cylelio.creditcards.domain.CreditCardManager
import com.cylelio.userservices.domain.GetProfileUseCase
import dagger.internal.Factory
import javax.inject.Provider
import kotlin.jvm.JvmStatic

class SavedCardsVM_Factory(
  private val creditCardManager: Provider<CreditCardManager>,
  private val getProfileUseCase: Provider<GetProfileUseCase>
) : Factory<SavedCardsVM> {
  override fun `get`(): SavedCardsVM = newInstance(creditCardManager.get(),
      getProfileUseCase.get())

  companion object {
    @JvmStatic
    fun create(creditCardManager: Provider<CreditCardManager>,
        getProfileUseCase: Provider<GetProfileUseCase>): SavedCardsVM_Factory =
        SavedCardsVM_Factory(creditCardManager, getProfileUseCase)

    @JvmStatic
    fun newInstance(creditCardManager: CreditCardManager, getProfileUseCase: GetProfileUseCase):
        SavedCardsVM = SavedCardsVM(creditCardManager, getProfileUseCase)
  }
}
