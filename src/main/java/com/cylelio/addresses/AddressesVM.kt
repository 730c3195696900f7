/*
 * Keeps the state of an address list screen and drives it from address, cart and location use
 * cases, exposing the result as a StateFlow plus a replayed boolean SharedFlow. The network-backed
 * actions each launch a coroutine on viewModelScope with the shared exception handler, run a
 * use-case flow, set loading on start and clear it on completion, and copy any error text into the
 * state. Successful deletes and default changes start a fresh address fetch. validateLocation
 * stores its coordinates so that deleteStores can later revalidate the same point after removing
 * stores from the cart. Address fetches run only for a logged-in user and use whatever mode
 * setMode last set.
 */
package com.cylelio.addresses

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cylelio.actions.ADDRESSES_MODE_CHECKOUT
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.addressesappservices.domain.usecase.DeleteAddress
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.cart.domain.usecases.DeleteStoreFromCart
import com.cylelio.cart.domain.usecases.ValidateUserCartWithLocation
import com.cylelio.common.util.defaultCoroutineExceptionHandler
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.network.model.ResultModel
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus

/**
 * Contributed through Anvil into a multibinding of ViewModel keyed by this class, so a ViewModel
 * factory can build it from that key.
 */
@ContributesMultibinding(scope = ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(AddressesVM::class)
@DaggerActivityScope
class AddressesVM @Inject constructor(
    private val getAddresses: GetAddresses,
    private val deleteAddress: DeleteAddress,
    private val makeAddressDefault: MakeAddressDefault,
    private val validateCartWithLocation: ValidateUserCartWithLocation,
    private val deleteStoreFromCart: DeleteStoreFromCart,
    private val userDataStorage: UserDataStorage,
    private val cartRepository: CartRepository
) : ViewModel() {

    /**
     * undeliverableStores is null before any check, after a failed check and after
     * resetUndeliverableStores; otherwise it holds the last list returned by the validation use
     * case.
     */
    data class ViewState(
        val addresses: List<AddressModel> = emptyList(),
        val undeliverableStores: List<StoreModel>?,
        val loading: Boolean,
        val message: String,
        val isLoggedIn: Boolean
    ) {
        companion object {
            /**
             * Starts with loading true and isLoggedIn false, so the UI shows loading until the
             * first fetch finishes and treats the user as logged out until refreshData runs.
             */
            val EMPTY = ViewState(emptyList(), null, true, "", false)
        }
    }

    /**
     * Every change goes through update, which retries a copy-and-set atomically, so coroutines
     * writing different fields at once do not overwrite each other.
     */
    private val _viewState = MutableStateFlow(ViewState.EMPTY)
    val viewState: StateFlow<ViewState> = _viewState

    // Use this SharedFlow to capture the result of validate cart with location.
    private val _isSafe = MutableSharedFlow<Boolean>(replay = 1)
    /**
     * With replay 1, a collector that subscribes late still receives the last safety result, and
     * that value is never cleared here.
     */
    val isSafe: SharedFlow<Boolean> = _isSafe
    /**
     * Stays at (0.0, 0.0) until validateLocation runs; deleteStores revalidates with whatever
     * value is held here.
     */
    private var latLong: Pair<Double, Double> = Pair(0.0, 0.0)

    private var mode = ADDRESSES_MODE_CHECKOUT

    private val isCheckoutMode get() = mode == ADDRESSES_MODE_CHECKOUT

    /**
     * Only later fetches use the new mode; any value other than ADDRESSES_MODE_CHECKOUT is treated
     * as not checkout.
     */
    fun setMode(mode: Int) {
        this.mode = mode
    }

    fun refreshData() {
        // The login check runs after the fetch has been launched and does not wait for it, so
        // isLoggedIn updates before the addresses arrive.
        if(userDataStorage.isLoggedIn()) getAddresses()
        checkLoginStatus()
    }

    private fun getAddresses() {
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
            getAddresses(GetAddresses.Params(isCheckoutMode)).onStart {
                _viewState.update { state ->
                    state.copy(loading = true)
                }
            }.onCompletion {
                _viewState.update { state ->
                    state.copy(loading = false)
                }
            }.catch { cause ->
                _viewState.update {
                    // A cause with no message leaves message empty, the same value
                    // markMessageAsRead uses for the cleared state.
                    it.copy(message = cause.message.orEmpty())
                }
            }.collectLatest { result ->
                _viewState.update { state ->
                    state.copy(addresses = result)
                }
            }
        }
    }

    fun deleteAddress(addressId: String) {
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
            deleteAddress.invoke(addressId).onStart {
                _viewState.update { state ->
                    state.copy(loading = true)
                }
            }.onCompletion {
                _viewState.update { state ->
                    state.copy(loading = false)
                }
            }.catch { cause ->
                _viewState.update {
                    it.copy(message = cause.message.orEmpty())
                }
            }.collectLatest {
                // Each emission of the delete flow launches its own fetch coroutine, which runs
                // independently of this one and is not awaited.
                getAddresses()
            }
        }
    }

    fun defaultAddress(addressId: String) {
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
            makeAddressDefault(addressId).onStart {
                _viewState.update { state ->
                    state.copy(loading = true)
                }
            }.onCompletion {
                _viewState.update { state ->
                    state.copy(loading = false)
                }
            }.catch { cause ->
                _viewState.update {
                    it.copy(message = cause.message.orEmpty())
                }
            }.collectLatest {
                // As with delete, the refetch is started for every emission and is not awaited.
                getAddresses()
            }
        }
    }

    fun validateLocation(lat: Double, lng: Double) {
        // Saved before the check starts, so a later deleteStores reuses these coordinates even if
        // this validation fails.
        latLong = Pair(lat, lng)
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
            validateCartWithLocation(ValidateUserCartWithLocation.Params(lat, lng)).onStart {
                _viewState.update { state ->
                    state.copy(loading = true)
                }
            }.onCompletion {
                _viewState.update { state ->
                    state.copy(loading = false)
                }
            }.catch { cause ->
                _viewState.update {
                    // On failure the list becomes null and the error is shown, so the UI does not
                    // see a finished check.
                    it.copy(undeliverableStores = null, message = cause.message.orEmpty())
                }
            }.collectLatest { result ->
                _viewState.update {
                    // The list stays in state until it is replaced by a later check, set to null
                    // on failure or cleared by resetUndeliverableStores.
                    it.copy(undeliverableStores = result)
                }
            }
        }
    }

    /**
     * Removes the given stores from the cart, then refreshes the addresses and
     * revalidates the last checked location.
     * @param storeIds The ids of the stores to remove from the cart.
     */
    fun deleteStores(storeIds: List<Int>) {
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
            deleteStoreFromCart(DeleteStoreFromCart.Params(storeIds)).onStart {
                _viewState.update { state ->
                    state.copy(loading = true)
                }
            }.onCompletion {
                _viewState.update { state ->
                    state.copy(loading = false)
                }
            }.catch { cause ->
                _viewState.update {
                    it.copy(message = cause.message.orEmpty())
                }
                // The address list is refreshed even when removing the stores fails.
                getAddresses()
            }.collectLatest {
                // getAddresses only launches its own coroutine and returns, so this await finishes
                // once that launch has been made, not when the fetch completes.
                this@launch.async {
                    getAddresses()
                }.await()
                // Uses the coordinates from the last validateLocation call, or (0.0, 0.0) if there
                // has been none.
                validateLocationAndRemoveStore(latLong.first, latLong.second)
            }
        }
    }

    /**
     * Calls the repository directly rather than a flow, so the loading flag is not changed while
     * this runs.
     */
    private fun validateLocationAndRemoveStore(lat: Double, lng: Double) {
        (viewModelScope + defaultCoroutineExceptionHandler).launch {
            val model = cartRepository.validateLocationAndRemoveStore(lat, lng)
            // A result that is neither Failure nor Success leaves both the state and isSafe
            // unchanged.
            if (model is ResultModel.Failure) {
                _viewState.update {
                    it.copy(message = model.error.message.orEmpty())
                }
            } else if (model is ResultModel.Success) {
                _isSafe.emit(model.data.safe)
            }
        }
    }

    /**
     * Sets message back to the empty value the state starts with, so the UI sees no pending
     * message until the next error.
     */
    fun markMessageAsRead() {
        _viewState.update {
            it.copy(message = "")
        }
    }

    /**
     * Returns undeliverableStores to null, the same as before any check.
     */
    fun resetUndeliverableStores() {
        _viewState.update {
            it.copy(undeliverableStores = null)
        }
    }

    /**
     * Reads login status synchronously from storage on the calling thread each time it runs.
     */
    private fun checkLoginStatus() {
        _viewState.update {
            it.copy(isLoggedIn = userDataStorage.isLoggedIn())
        }
    }
}
