/*
 * Backs an add-or-edit address form by holding one ViewState in a StateFlow that the screen
 * observes. Each public method either rewrites one field of the address being edited, recomputes
 * validation flags, clears a one-shot signal, or starts a save. updateDataModels must run first:
 * it seeds the address, the phone code and the checkout flag, then starts the coordinate lookups
 * that read that seeded address. process then sends the current state as a payload and ends by
 * setting success, openCheckout or message. message and openCheckout stay set until
 * markMessageAsRead and resetOpenCheckout clear them.
 */
package com.cylelio.addaddresspresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.addressesappservices.data.AddressPayload
import com.cylelio.addressesappservices.data.GpsInfoPayload
import com.cylelio.addressesappservices.data.MobilePayload
import com.cylelio.addressesappservices.domain.usecase.AddAddress
import com.cylelio.addressesappservices.domain.usecase.UpdateAddress
import com.cylelio.common.checkPhoneValidation
import com.cylelio.common.checkRequired
import com.cylelio.cui.utils.orZero
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.locationservices.domain.GetAddressUseCase
import com.cylelio.locationservices.domain.LocationRepo
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.AddressAnalyticsData
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.addresses.Mobile
import com.cylelio.models.location.LocationNotAvailable
import com.cylelio.models.location.LocationRetrieveSuccess
import com.cylelio.models.location.ShowLocationSettingsCheck
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * Anvil contributes this class to the ViewModel multibinding for ActivityScope, keyed by its own
 * class through ViewModelKey.
 */
@ContributesMultibinding(ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(AddAddressVM::class)
@DaggerActivityScope
class AddAddressVM @Inject constructor(
    private val addAddress: AddAddress,
    private val updateAddressUseCase: UpdateAddress,
    private val countriesStorage: CountriesStorage,
    private val getAddressUseCase: GetAddressUseCase,
    private val locationRepo: LocationRepo,
    private val marketingTracker: MarketingTracker
) : ViewModel() {

    /**
     * All writes go through update, which applies its lambda to the latest value and retries if
     * another write landed first. This is why getAddress, getArea and the save coroutines can each
     * change their own fields without overwriting the others.
     */
    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * The state must be written before the lookups, because getAddress and getArea read gpsInfo
     * from it. A null model becomes an empty AddressModel, so any address without an id is saved
     * as new. checkValidation runs here so that allValid already matches a prefilled address
     * before the user types anything.
     */
    fun updateDataModels(addressModel: AddressModel?, forCheckout: Boolean) {
        _viewState.update {
            it.copy(
                addressToEdit = addressModel ?: AddressModel(),
                countryPhoneCode = getCountryPhoneCode(),
                addressForCheckout = forCheckout
            )
        }
        getAddress()
        checkValidation()
        getArea()
    }

    fun process() {
        // A null id and an empty id both count as a new address. After a successful add the
        // server's address replaces addressToEdit, so a second process call takes the update path
        // if that address carries an id.
        if (_viewState.value.addressToEdit.id.isNullOrEmpty()) {
            addAddress()
        } else {
            updateAddress()
        }
    }

    private fun getAddress() {
        // Without coordinates there is nothing to look up, so loading is left untouched.
        val gpsInfo = _viewState.value.addressToEdit.gpsInfo ?: return
        viewModelScope.launch {
            _viewState.update {
                it.copy(loading = true)
            }
            // Only the success branch changes the address, and only its googleAddress. A settings
            // check reports the exception text, and an unavailable location leaves the state as it
            // was.
            when (val state = getAddressUseCase.execute(
                gpsInfo.latitude,
                gpsInfo.longitude
            )) {
                is LocationRetrieveSuccess -> {
                    _viewState.update {
                        it.copy(
                            addressToEdit = it.addressToEdit.copy(
                                googleAddress = state.address
                            )
                        )
                    }
                }
                is ShowLocationSettingsCheck -> {
                    _viewState.update {
                        it.copy(
                            message = state.exception.message ?: ""
                        )
                    }
                }
                is LocationNotAvailable -> {
                }
            }
            // This runs after whichever branch was taken, so loading returns to false once the
            // lookup has answered.
            _viewState.update {
                it.copy(loading = false)
            }
        }
    }

    private fun getArea() {
        viewModelScope.launch {
            // This runs in parallel with getAddress, and each writes only its own field (area or
            // googleAddress) onto the latest state. A point outside every area has none.
            val gpsInfo = _viewState.value.addressToEdit.gpsInfo ?: return@launch
            // runCatching turns any exception from getAreaName into null, so a failed lookup and a
            // missing area both end the coroutine with no change.
            val area = runCatching { locationRepo.getAreaName(gpsInfo.latitude, gpsInfo.longitude) }.getOrNull() ?: return@launch
            _viewState.update {
                it.copy(addressToEdit = it.addressToEdit.copy(area = area))
            }
        }
    }

    /**
     * StateFlow drops a value equal to the current one, so clearing message here lets the same
     * error text be emitted again on a later failure.
     */
    fun markMessageAsRead() {
        _viewState.update {
            it.copy(
                message = ""
            )
        }
    }

    /**
     * Like message, openCheckout has to be reset before a later save can raise it again as a new
     * value.
     */
    fun resetOpenCheckout() {
        _viewState.update {
            it.copy(openCheckout = false)
        }
    }

    fun updateBuilding(newBuilding: String) {
        _viewState.update {
            it.copy(addressToEdit = it.addressToEdit.copy(building = newBuilding))
        }
        checkValidation()
    }

    fun updateApartmentOffice(newApartment: String) {
        _viewState.update {
            it.copy(addressToEdit = it.addressToEdit.copy(apartmentOffice = newApartment))
        }
        checkValidation()
    }

    /**
     * extraDirections is not part of allValid, so no revalidation follows this change.
     */
    fun updateExtraDirection(newExtra: String) {
        _viewState.update {
            it.copy(addressToEdit = it.addressToEdit.copy(extraDirections = newExtra))
        }
    }

    fun updateAddressName(newName: String) {
        _viewState.update {
            it.copy(addressToEdit = it.addressToEdit.copy(addressName = newName))
        }
        checkValidation()
    }

    fun updateMobileNumber(newMobile: String) {
        // When there is no mobile yet, a blank Mobile is created and only its mobileNo is filled
        // in.
        val mobile = _viewState.value.addressToEdit.mobile ?: Mobile("", "", "")
        _viewState.update {
            it.copy(addressToEdit = it.addressToEdit.copy(mobile = mobile.copy(mobileNo = newMobile)))
        }
        checkValidation()
    }

    private fun addAddress() {
        viewModelScope.launch {
            try {
                _viewState.update {
                    it.copy(loading = true)
                }
                // The payload is built from the state at this moment, and the returned address
                // then replaces the edited one in full, including its id.
                val newAddedAddress =
                    addAddress.executeSync(formatPayLoad(_viewState.value.addressForCheckout))
                _viewState.update {
                    it.copy(addressToEdit = newAddedAddress)
                }
                // The analytics event is sent only after a successful add. A missing id is sent as
                // an empty string, a missing isDefault as false, and missing coordinates as 0.0.
                marketingTracker.trackAddressAdded(
                    AddressAnalyticsData(
                        newAddedAddress.id.orEmpty(),
                        newAddedAddress.block,
                        newAddedAddress.street,
                        newAddedAddress.building,
                        newAddedAddress.floor,
                        newAddedAddress.apartmentOffice,
                        newAddedAddress.extraDirections,
                        newAddedAddress.addressName,
                        newAddedAddress.isDefault ?: false,
                        newAddedAddress.gpsInfo?.latitude ?: 0.0,
                        newAddedAddress.gpsInfo?.longitude ?: 0.0,

                    )
                )
                // The flag set in updateDataModels decides whether the screen is told to open
                // checkout or that the save succeeded. Either way, loading is cleared in the same
                // update.
                if (_viewState.value.addressForCheckout) {
                    _viewState.update {
                        it.copy(loading = false, openCheckout = true)
                    }
                } else {
                    _viewState.update {
                        it.copy(loading = false, success = true)
                    }
                }
            } catch (e: Throwable) {
                // On any failure the typed address is kept as it is, and the exception text
                // becomes the message.
                _viewState.update {
                    it.copy(loading = false, message = e.message ?: "")
                }
            }
        }
    }

    private fun updateAddress() {
        viewModelScope.launch {
            try {
                _viewState.update {
                    it.copy(loading = true)
                }
                // Unlike adding, an update sends no analytics event. The rest of the flow matches
                // addAddress.
                val updatedAddress = updateAddressUseCase.executeSync(
                    formatPayLoad(_viewState.value.addressForCheckout)
                )
                _viewState.update {
                    it.copy(
                        addressToEdit = updatedAddress
                    )
                }
                if (_viewState.value.addressForCheckout) {
                    _viewState.update {
                        it.copy(loading = false, openCheckout = true)
                    }
                } else {
                    _viewState.update {
                        it.copy(loading = false, success = true)
                    }
                }
            } catch (e: Throwable) {
                _viewState.update {
                    it.copy(loading = false, message = e.message ?: "")
                }
            }
        }
    }

    /**
     * This takes the phone code of the first stored country and gives null when the list is empty.
     * It is read again on every payload build, not cached.
     */
    private fun getCountryPhoneCode() = countriesStorage.getCountries().getOrNull(0)?.phoneCode

    private fun checkValidation() {
        // Only building, apartmentOffice, addressName and the phone number decide allValid, while
        // block, street and floor never affect it. For example, with building "12", apartment "4"
        // and name "Home", allValid still depends on whether checkPhoneValidation accepts the
        // number.
        val isValid = _viewState.value.addressToEdit.let {
            !checkRequired(it.building.orEmpty())
                    && !checkRequired(it.apartmentOffice.orEmpty())
                    && !checkRequired(it.addressName.orEmpty())
                    && checkPhoneValidation(it.mobile?.mobileNo.orEmpty())
        }

        // Only allValid is written here. The per-field flags keep the values the validateX methods
        // last set, so a field shows its error only after its own validate call.
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    allValid = isValid
                )
            )
        }
    }

    /**
     * An address saved from checkout is sent as default; otherwise the address keeps its own
     * isDefault. Missing coordinates are sent as 0.0, and a missing phone code is sent as "".
     */
    private fun formatPayLoad(forCheckout: Boolean?): AddressPayload {
        // id, googleAddress, block, street and floor are passed on unchanged and may be null,
        // unlike the text fields above them.
        val address = _viewState.value.addressToEdit
        return AddressPayload(
            id = address.id,
            addressName = address.addressName ?: "",
            apartmentOffice = address.apartmentOffice ?: "",
            building = address.building ?: "",
            extraDirections = address.extraDirections ?: "",
            gpsInfo = GpsInfoPayload(
                latitude = address.gpsInfo?.latitude.orZero(),
                longitude = address.gpsInfo?.longitude.orZero(),
            ),
            isDefault = forCheckout == true || address.isDefault == true,
            mobile = MobilePayload(
                countryCode = getCountryPhoneCode().orEmpty(),
                mobileNo = address.mobile?.mobileNo ?: ""
            ),
            googleAddress = address.googleAddress,
            block = address.block,
            street = address.street,
            floor = address.floor
        )
    }

    /**
     * Each validateX method follows one pattern. It sets its own flag from the current field
     * value, then recomputes allValid so the overall flag tracks edits made since the last change.
     */
    fun validateBuilding() {
        val building = _viewState.value.addressToEdit.building.orEmpty()
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidBuilding = !checkRequired(building)
                )
            )
        }
        checkValidation()
    }

    fun validateApartment() {
        val apartment = _viewState.value.addressToEdit.apartmentOffice.orEmpty()
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidApartment = !checkRequired(apartment)
                )
            )
        }
        checkValidation()
    }

    fun validateAddressName() {
        val addressName = _viewState.value.addressToEdit.addressName.orEmpty()
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidAddressName = !checkRequired(addressName)
                )
            )
        }
        checkValidation()
    }

    /**
     * Unlike the other fields, the phone flag is checkPhoneValidation's result itself rather than
     * a negated checkRequired.
     */
    fun validatePhone() {
        val phone = _viewState.value.addressToEdit.mobile?.mobileNo.orEmpty()
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(isValidPhone = checkPhoneValidation(phone))
            )
        }
        checkValidation()
    }

    /**
     * The block, floor and street flags feed only their own error display, since checkValidation
     * ignores these fields. The checkValidation call still refreshes allValid from the current
     * values.
     */
    fun validBlock() {
        val addressBlock = _viewState.value.addressToEdit.block.orEmpty()
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidBlock = !checkRequired(addressBlock)
                )
            )
        }
        checkValidation()
    }

    fun validateFloor() {
        val addressFloor = _viewState.value.addressToEdit.floor.orEmpty()
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidFloor = !checkRequired(addressFloor)
                )
            )
        }
        checkValidation()
    }

    fun validateStreet() {
        val addressStreet = _viewState.value.addressToEdit.street.orEmpty()
        _viewState.update {
            it.copy(
                validationsErrors = it.validationsErrors.copy(
                    isValidStreet = !checkRequired(addressStreet)
                )
            )
        }
        checkValidation()
    }

    /**
     * Street, block and floor updates do not revalidate, so their flags change only when
     * validateStreet, validBlock or validateFloor is called.
     */
    fun updateStreet(street: String) {
        _viewState.update {
            it.copy(addressToEdit = it.addressToEdit.copy(street = street))
        }
    }

    fun updateBlock(block: String) {
        _viewState.update {
            it.copy(addressToEdit = it.addressToEdit.copy(block = block))
        }
    }

    fun updateFloor(floor: String) {
        _viewState.update {
            it.copy(addressToEdit = it.addressToEdit.copy(floor = floor))
        }
    }

    /**
     * success and openCheckout are outcomes of process, and only one of them is set, depending on
     * addressForCheckout.
     */
    data class ViewState(
        val loading: Boolean = false,
        val success: Boolean = false,
        val addressToEdit: AddressModel = AddressModel(),
        val message: String = "",
        val openCheckout: Boolean = false,
        val countryPhoneCode: String? = null,
        val validationsErrors: ValidationsErrors = ValidationsErrors(),
        val addressForCheckout: Boolean = false
    ) {
        /**
         * Every per-field flag starts true, so no field shows an error before it is validated.
         * allValid starts false until checkValidation has run.
         */
        data class ValidationsErrors(
            val isValidBuilding: Boolean = true,
            val isValidApartment: Boolean = true,
            val isValidAddressName: Boolean = true,
            val isValidBlock: Boolean = true,
            val isValidStreet: Boolean = true,
            val isValidFloor: Boolean = true,
            val isValidPhone: Boolean = true,
            val allValid: Boolean = false,
        )
    }
}
