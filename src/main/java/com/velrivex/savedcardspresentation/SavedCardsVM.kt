/*
 * Holds the saved-cards screen state in one StateFlow of ViewState, which every method changes
 * through copy-based updates. The profile load starts when the object is built, and the card list
 * loads through onActivityCreated or refresh. deleteCard and makeDefault set the loading flag,
 * call the card manager, raise a success flag and then reload the list, and they reload even after
 * a failure. Success flags and the message stay set until the matching reset or update method
 * clears them. addNewCard needs the loaded profile and hands the manager a delegate built over
 * this object.
 */
package com.velrivex.savedcardspresentation

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.creditcards.domain.CreditCardManager
import com.cylelio.models.creditcard.CircleSavedCard
import com.cylelio.models.customer.ProfileModel
import com.cylelio.models.customer.toCustomer
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.userservices.domain.GetProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Contributed to the activity-scoped ViewModel multibinding under the SavedCardsVM key, so a
 * map-based factory can resolve it by class.
 */
@ContributesMultibinding(ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(SavedCardsVM::class)
@DaggerActivityScope
class SavedCardsVM @Inject constructor(
    private val creditCardManager: CreditCardManager,
    private val getProfileUseCase: GetProfileUseCase,
) :
    ViewModel() {
    private val _viewState =
        MutableStateFlow(ViewState())

    val viewState: StateFlow<ViewState> =
        _viewState

    /**
     * Built during field initialisation with a reference to this object, before init runs;
     * addNewCard passes it to creditCardManager.save.
     */
    private val sessionDelegate = SavedCardsTapDelegateImpl(this)

    init {
        // Only the profile is fetched at construction; cards wait for onActivityCreated or
        // refresh.
        this.getCustomer()
    }

    fun getCustomer() {
        viewModelScope.launch {
            // A failure is reported through message and leaves customer null.
            runCatching {
                val customer = getProfileUseCase.executeSync(Unit)
                _viewState.update { it.copy(customer = customer) }
            }.onFailure { error ->
                _viewState.update { it.copy(message = error.message ?: "") }
            }
        }
    }

    private fun getSavedCards() {
        viewModelScope.launch {
            runCatching {
                // Set inside runCatching, so onFailure is what clears it when the fetch throws.
                _viewState.update { it.copy(isRefreshing = true) }
                val response = creditCardManager.getSavedCards()
                _viewState.update {
                    // Cards are split on isDefault. For cards A (true), B (false) and C (null),
                    // primaryCards is [A] and otherCards is [B], so a null flag puts a card in
                    // neither list. A null cards list leaves both lists empty.
                    it.copy(
                        primaryCards = response.cards?.filter { card ->
                            card.isDefault == true
                        } ?: emptyList(),
                        otherCards = response.cards?.filter { card ->
                            card.isDefault == false
                        } ?: emptyList(),
                        creditCardCustomerId = response.customer?.id,
                    )
                }
                // Loading is cleared in a second update, after the new lists are stored.
                _viewState.update { it.copy(isRefreshing = false) }
            }.onFailure { error ->
                _viewState.update {
                    it.copy(isRefreshing = false, message = error.message ?: "")
                }
            }
        }

    }

    /**
     * isRefreshing defaults to true, so the screen starts in the loading state until the first
     * card fetch finishes. Each SuccessFull flag is carried over by copy until its reset method
     * runs.
     */
    data class ViewState(
        val isRefreshing: Boolean = true,
        val primaryCards: List<CircleSavedCard> = emptyList(),
        val otherCards: List<CircleSavedCard> = emptyList(),
        val creditCardCustomerId: String? = null,
        val message: String = "",
        val openSaveCard: Boolean = false,
        val customer: ProfileModel? = null,
        val saveCardSuccessFull: Boolean = false,
        val deleteCardSuccessFull: Boolean = false,
        val defaultCardSuccessFull: Boolean = false,
    )

    fun deleteCard(cardId: String) {
        viewModelScope.launch {
            runCatching {
                _viewState.update {
                    it.copy(isRefreshing = true)
                }
                creditCardManager.deleteCard(cardId)
                // refresh starts a separate coroutine, so this one ends without waiting for the
                // reload.
                _viewState.update {
                    it.copy(deleteCardSuccessFull = true)
                }
                refresh()
            }.onFailure { error ->
                _viewState.update {
                    // Loading is cleared here, but refresh sets it true again at once.
                    it.copy(isRefreshing = false, message = error.message ?: "")
                }
                refresh()
            }
        }
    }

    /**
     * Follows the same steps as deleteCard, with defaultCardSuccessFull as its success flag.
     */
    fun makeDefault(cardId: String) {
        viewModelScope.launch {
            runCatching {
                _viewState.update {
                    it.copy(isRefreshing = true)
                }

                creditCardManager.makeCardDefault(cardId)
                _viewState.update {
                    it.copy(defaultCardSuccessFull = true)
                }
                refresh()
            }.onFailure { error ->
                _viewState.update {
                    it.copy(isRefreshing = false, message = error.message ?: "")
                }
                refresh()

            }
        }
    }

    fun onActivityCreated() {
        getSavedCards()
    }

    fun refresh() {
        this.getSavedCards()
    }

    /**
     * A null message is stored as "", the same value resetMessage writes.
     */
    fun updateMessage(message: String?) {
        _viewState.update { it.copy(message = message ?: "") }
    }

    fun updateCardSaved() {
        _viewState.update { it.copy(saveCardSuccessFull = true) }
    }

    fun showLoading() {
        _viewState.update { it.copy(isRefreshing = true) }
    }

    fun hideLoading() {
        _viewState.update { it.copy(isRefreshing = false) }
    }

    fun resetMessage() {
        _viewState.update { it.copy(message = "") }
    }

    fun addNewCard(context: AppCompatActivity) {
        val customer = _viewState.value.customer?.toCustomer() ?: run {
            getCustomer()
            return
        }
        // Nothing in this method clears the flag; hideLoading, a finished card fetch or a failure
        // handler has to clear it.
        _viewState.update { it.copy(isRefreshing = true) }
        // Requires the profile loaded by getCustomer: while customer is still null, the profile is
        // requested again and save does not run. A missing card customer id is passed
        // as "".
        creditCardManager.save(
            context,
            sessionDelegate,
            customer,
            _viewState.value.creditCardCustomerId ?: ""
        )
    }

    /**
     * Clears the flag raised by updateCardSaved.
     */
    fun resetSaved() {
        _viewState.update { it.copy(saveCardSuccessFull = false) }
    }

    fun resetDelete() {
        _viewState.update { it.copy(deleteCardSuccessFull = false) }
    }

    fun resetDefault() {
        _viewState.update { it.copy(defaultCardSuccessFull = false) }
    }
}
