/*
 * Backs a map screen where the user drags a marker to choose a delivery point and then creates or
 * edits an address from it. The marker position lives in currentLocation. getAddress
 * reverse-geocodes that position, checks it against the country polygon, and compares it with the
 * device's GPS fix. validateLocation asks which cart stores cannot deliver there. All screen state
 * sits in one ViewState StateFlow that is changed only through copy, and getAddress should run
 * before updateOrCreateAddress, otherwise googleAddress is written as null.
 */
package com.cylelio.map

import android.content.Context
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.domain.usecases.DeleteStoreFromCart
import com.cylelio.cart.domain.usecases.ValidateUserCartWithLocation
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.locationservices.domain.CheckLocationSettingsUseCase
import com.cylelio.locationservices.domain.GetAddressUseCase
import com.cylelio.locationservices.domain.GetCurrentLocationUseCase
import com.cylelio.models.GPSInfo
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.models.location.LocationNotAvailable
import com.cylelio.models.location.LocationRetrieveSuccess
import com.cylelio.models.location.ShowLocationSettingsCheck
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Registered in the activity-scoped ViewModel multibinding under its own class key, so a factory
 * can build it with the injected use cases.
 */
@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = ViewModel::class,
)
@ViewModelKey(MapVM::class)
@DaggerActivityScope
class MapVM @Inject constructor(
    private val getCurrentLocationUseCase: GetCurrentLocationUseCase,
    private val checkLocationSettingsUseCase: CheckLocationSettingsUseCase,
    private val countriesStorage: CountriesStorage,
    private val validateUserCartWithLocation: ValidateUserCartWithLocation,
    private val deleteStoreFromCart: DeleteStoreFromCart,
    private val getAddressUseCase: GetAddressUseCase,
) : ViewModel() {

    companion object {
        /**
         * Starting marker position, used until a saved address or a GPS fix replaces it.
         */
        private val DEFAULT_LOCATION = LatLng(29.374328878516245, 47.9876042112419)
        /**
         * Threshold for locationIsFarAway: 999.9 m gives false, and exactly 1000 m gives true.
         */
        private const val ONE_KILO_IN_METER = 1000
    }

    /**
     * Immutable snapshot of the screen. showLocationSettings holds a resolvable exception and
     * stays set until resetSettings clears it. newLocation is a camera-move request that stays set
     * until resetNewLocation.
     */
    data class ViewState(
        val showLocationSettings: ResolvableApiException? = null,
        val locationIsFarAway: Boolean = false,
        val locationIsNotAvailable: Boolean = false,
        val address: LocationRetrieveSuccess? = null,
        val addressToEdit: AddressModel? = null,
        val loading: Boolean = false,
        val currentLocation: LatLng = DEFAULT_LOCATION,
        val countryPolygon: List<LatLng>? = null,
        val undeliverableStores: List<StoreModel>? = null,
        val newLocation : LatLng? = null
    ) {
        companion object {
            val EMPTY = ViewState()
        }
    }

    private val _viewState = MutableStateFlow(ViewState.EMPTY)
    val viewState: StateFlow<ViewState> = _viewState

    /**
     * Search text is kept apart from ViewState, and no method here reads it back.
     */
    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery


    /**
     * Loads the polygon once so the UI can draw it; isValidLocation reads storage again rather
     * than this field.
     */
    init {
        viewModelScope.launch {
            val countryPolygon = getCountryPolygon()
            _viewState.update {
                it.copy(countryPolygon = countryPolygon)
            }
        }
    }

    /**
     * A null argument means a new address, so the marker falls back to the device location; an
     * address with gpsInfo puts the marker on its saved coordinates.
     */
    fun updateAddress(addressModel: AddressModel?) {
        _viewState.update { it.copy(addressToEdit = addressModel) }

        decideMarkerLocation(addressModel)
    }

    /**
     * Only ever sets the settings prompt and never clears it, so a null result leaves any earlier
     * prompt in place.
     */
    private fun checkSettings(activity: Context) {
        viewModelScope.launch {
            val showLocationSettings = checkLocationSettingsUseCase.execute(activity)
            if (showLocationSettings != null) {
                _viewState.update { it.copy(showLocationSettings = showLocationSettings.exception) }
            }
        }
    }

    fun resetSettings() {
        _viewState.update { it.copy(showLocationSettings = null) }
    }

    fun resetUndeliverableStores() {
        _viewState.update { it.copy(undeliverableStores = null) }
    }

    /**
     * Returns true when the polygon is empty or nothing has been geocoded yet, so missing data
     * never marks a location invalid; geodesic false treats polygon edges as straight lines in the
     * map projection.
     */
    private fun isValidLocation(): Boolean {
        val countryPolygon = getCountryPolygon()
        val address = _viewState.value.address
        if (countryPolygon.isNotEmpty() && address != null) {
            return PolyUtil.containsLocation(
                LatLng(address.lat, address.lng), countryPolygon,
                /* geodesic= */ false
            )
        }
        return true
    }

    /**
     * Sends the marker position, not the geocoded address coordinates. On any failure the error is
     * only printed and undeliverableStores becomes null, the same as if no check had run.
     */
    fun validateLocation() {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(loading = true) }
                val undeliverableStores = validateUserCartWithLocation.executeSync(
                    ValidateUserCartWithLocation.Params(
                        _viewState.value.currentLocation.latitude,
                        _viewState.value.currentLocation.longitude,
                    )
                )

                _viewState.update {
                    it.copy(undeliverableStores = undeliverableStores, loading = false)
                }
            } catch (th : Throwable) {
                th.printStackTrace()
                _viewState.update {
                    it.copy(
                        undeliverableStores = null,
                        loading = false
                    )
                }
            }
        }
    }

    /**
     * After deleting, the cart is validated again at the same marker position so the remaining
     * undeliverable stores are refreshed; the failure path also validates again.
     */
    fun deleteStores(storeIds: List<Int>) {
        viewModelScope.launch {
            try {
                _viewState.update { it.copy(loading = true) }
                deleteStoreFromCart.executeSync(
                    DeleteStoreFromCart.Params(
                        storeIds
                    )
                )

                _viewState.update { it.copy(loading = false) }
                // validateLocation launches its own coroutine, so this one does not wait for it.
                validateLocation()
            } catch (th : Throwable) {
                th.printStackTrace()
                validateLocation()
            }
        }
    }

    /**
     * Only moves the stored marker position; geocoding waits for getAddress.
     */
    fun updateLocation(newPosition: LatLng) {
        _viewState.update { it.copy(currentLocation = newPosition) }
    }

    /**
     * The loading flag is shared with network calls, so whichever write comes last decides the
     * spinner.
     */
    fun updateMovingState(isMoving: Boolean) {
        _viewState.update { it.copy(loading = isMoving) }
    }

    fun updateQuery(newQuery: String) {
        _searchQuery.value = newQuery
    }

    /**
     * Writes newLocation, not currentLocation. When no GPS fix is returned, nothing changes.
     */
    fun updateLocationToMyCurrentLocation() {
        viewModelScope.launch {
            val gpsInfo = getCurrentLocationUseCase.execute()
            if (gpsInfo != null) {
                _viewState.update {
                    it.copy(newLocation = LatLng(gpsInfo.lat, gpsInfo.lng))
                }
            }
        }
    }

    /**
     * In both branches the edited address takes the current marker position and the last geocoded
     * address text.
     */
    fun updateOrCreateAddress() {
        val currentLocation = _viewState.value.currentLocation
        if (_viewState.value.addressToEdit == null) {
            createAnewAddress(currentLocation)
        } else {
            updateCurrentAddress(currentLocation)
        }
    }

    fun getAddress() {
        viewModelScope.launch {
            // Captured before the suspend call, so marker moves during geocoding do not change
            // this request.
            val currentLocation = _viewState.value.currentLocation

            // Clears warnings from the previous lookup so they do not outlive it.
            _viewState.update{
                it.copy(
                    showLocationSettings = null,
                    locationIsFarAway = false,
                    locationIsNotAvailable = false,
                    loading = true
                )
            }

            val address = getAddressUseCase.execute(currentLocation.latitude, currentLocation.longitude)
            if (address is LocationRetrieveSuccess) {
                _viewState.update{ it.copy(address = address)}
                // This is a separate update after storing the address because isValidLocation
                // reads the address from state.
                _viewState.update { it.copy(locationIsNotAvailable = !isValidLocation()) }
            } else if (address is ShowLocationSettingsCheck) {
                _viewState.update{it.copy(showLocationSettings = address.exception)}
            } else if (address is LocationNotAvailable) {
                _viewState.update{it.copy(locationIsNotAvailable = true)}
            }
            _viewState.update{it.copy(loading = false)}
            // Runs for every result and uses whatever address is in state, which a non-success
            // result leaves unchanged.
            checkFarAway()
        }
    }

    fun onViewResumed(context: Context) {
        checkSettings(context)
    }

    private fun decideMarkerLocation(addressModel: AddressModel?) {
        val gpsInfo = addressModel?.gpsInfo
        if (gpsInfo != null) {
            updateLocation(LatLng(gpsInfo.latitude, gpsInfo.longitude))
        } else {
            updateLocationToMyCurrentLocation()
        }
    }

    private fun updateCurrentAddress(currentLocation: LatLng) {
        // Not null here because updateOrCreateAddress, the only caller, takes this branch only
        // when addressToEdit is set.
        val addressModel = _viewState.value.addressToEdit!!

        val gpsInfo = GPSInfo(
            latitude = currentLocation.latitude,
            longitude = currentLocation.longitude
        )

        val address = _viewState.value.address
        // Keeps every other field of the edited address and replaces only the coordinates and
        // googleAddress.
        _viewState.update {
            it.copy(
                addressToEdit = addressModel.copy(
                    gpsInfo = gpsInfo,
                    googleAddress = address?.address,
                )
            )
        }
    }

    private fun createAnewAddress(currentLocation: LatLng) {
        val address = _viewState.value.address
        val address1 = address?.address

        val gpsInfo = GPSInfo(
            latitude = currentLocation.latitude, longitude = currentLocation.longitude
        )

        _viewState.update {
            it.copy(
                addressToEdit = AddressModel(
                    googleAddress = address1,
                    building = "",
                    gpsInfo = gpsInfo,
                )
            )
        }
    }

    /**
     * Compares the geocoded address with a fresh device fix; if either is missing, the flag is
     * reset to false.
     */
    private suspend fun checkFarAway() {
        val currentLocation = getCurrentLocationUseCase.execute()
        val address = _viewState.value.address

        if (currentLocation != null && address != null) {
            isLocationFarAway(
                address.lat, address.lng, currentLocation.lat, currentLocation.lng
            )
        } else {
            _viewState.update {
                it.copy(locationIsFarAway = false)
            }
        }
    }

    private fun isLocationFarAway(lat1: Double, lng1: Double, lat2: Double, lng2: Double) {
        val currentLocation = Location("")
        currentLocation.latitude = lat1
        currentLocation.longitude = lng1

        val approximateLocation = Location("")
        approximateLocation.latitude = lat2
        approximateLocation.longitude = lng2

        // distanceTo returns meters. For example, points 0.01 degrees of latitude apart are about
        // 1.1 km apart, so the flag is set.
        val distanceInMeter = currentLocation.distanceTo(approximateLocation)

        _viewState.update {
            it.copy(locationIsFarAway = distanceInMeter >= ONE_KILO_IN_METER)
        }
    }

    /**
     * Converts stored coordinates to map LatLng; an empty store gives an empty list, which
     * isValidLocation treats as no restriction.
     */
    private fun getCountryPolygon(): List<LatLng> {
        return countriesStorage.getCountryPolygon().map { coordinate ->
            LatLng(coordinate.latitude, coordinate.longitude)
        }
    }

    /**
     * Asks the map to move to this position; resetNewLocation clears the request so it is not
     * handled again.
     */
    fun updateNewLocation(newPosition: LatLng) {
        _viewState.update { it.copy(newLocation = newPosition) }
    }

    fun resetNewLocation() {
        _viewState.update { it.copy(newLocation = null) }
    }
}
