/*
 * Keeps the delivery-address sheet's UI state in one StateFlow and changes it through coroutines
 * launched in viewModelScope. Each action sets refreshing, calls a use case or the repository,
 * then writes either the result or the exception message back with update. Setting or clearing the
 * default address reloads the list through getAddresses, so the sheet shows the change. The
 * location lookup runs separately and only writes myLocation and refreshing.
 */
package com.cylelio.deliveryaddressessheet

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault
import com.cylelio.locationservices.domain.GetCurrentAddressUseCase
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.location.LocationRequestState
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound into the activity-scoped ViewModel multibinding, keyed by this class.
 */
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = androidx.lifecycle.ViewModel::class
)
@ViewModelKey(DeliveryAddressSheetVM::class)
@DaggerActivityScope
class DeliveryAddressSheetVM @Inject constructor(
    private val getAddresses: GetAddresses,
    private val makeAddressDefault: MakeAddressDefault,
    private val getCurrentAddress: GetCurrentAddressUseCase,
    private val addressRepository: AddressRepository
) : ViewModel() {

    /**
     * refreshing starts true, so the sheet shows loading until the first load finishes. message is
     * never reset here, so an old error stays after a later success.
     */
    data class ViewState(
        val refreshing: Boolean = true,
        val addresses: List<AddressModel> = emptyList(),
        val message: String = "",
        val myLocation: LocationRequestState? = null
    )

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    fun getAddresses() {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(refreshing = true) }
                val newAddresses = getAddresses.executeSync(
                    GetAddresses.Params(false)
                )
                _viewState.update {
                    it.copy(
                        refreshing = false,
                        addresses = newAddresses
                    )
                }
            } catch (e: Throwable) {
                // A failed load empties the list instead of keeping the previous addresses.
                _viewState.update {
                    it.copy(
                        refreshing = false,
                        addresses = emptyList(),
                        message = e.message.orEmpty()
                    )
                }
            }
        }
    }

    fun makeAddressDefault(addressId: String) {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(refreshing = true) }
                makeAddressDefault.executeSync(addressId)
                // Calls the no-argument method, not the use-case field. It launches its own
                // coroutine and returns at once, so refreshing stays true until that reload writes
                // its result.
                getAddresses()
            } catch (e: Throwable) {
                _viewState.update { it.copy(refreshing = false, message = e.message.orEmpty()) }
            }
        }
    }

    fun unDefaultAddress() {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(refreshing = true) }
                addressRepository.undefaultAddress()
                // Same reload as after making an address default.
                getAddresses()
            } catch (e: Throwable) {
                _viewState.update { it.copy(refreshing = false, message = e.message.orEmpty()) }
            }
        }
    }

    fun checkCurrentLocation(context: Context) {
        viewModelScope.launch {
            try {
                // On failure nothing is written, so refreshing and myLocation keep their previous
                // values.
                val myLocation = getCurrentAddress.execute(context)
                _viewState.update {
                    it.copy(refreshing = false, myLocation = myLocation)
                }
            } catch (e: Throwable) {
                // Location lookup failures are ignored
            }
        }
    }
}
