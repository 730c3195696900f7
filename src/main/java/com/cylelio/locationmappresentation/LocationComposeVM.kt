/*
 * ViewModel behind a map location picker that keeps one ViewState in a StateFlow and a separate
 * search-query flow. Creating it starts two coroutines: one reads the device location and the
 * other loads the country polygon. While the map moves, the screen pushes the pin position through
 * updateLocation and updateMovingState. getAddress then geocodes that position, tests it against
 * the polygon and compares the result with a fresh device fix to flag a gap of one kilometer or
 * more. newLocation carries camera-move requests back to the screen, and updateCachedLocation
 * stores the resolved address.
 */
package com.cylelio.locationmappresentation

import android.content.Context
import android.location.Location
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.db.location.LocationCache
import com.cylelio.db.location.toCached
import com.cylelio.locationservices.domain.CheckLocationSettingsUseCase
import com.cylelio.locationservices.domain.GetAddressUseCase
import com.cylelio.locationservices.domain.GetCurrentLocationUseCase
import com.cylelio.models.location.LocationNotAvailable
import com.cylelio.models.location.LocationRetrieveSuccess
import com.cylelio.models.location.ShowLocationSettingsCheck
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@ContributesMultibinding(scope = ActivityScope::class, boundType = ViewModel::class)
@ViewModelKey(LocationComposeVM::class)
@DaggerActivityScope
class LocationComposeVM @Inject constructor(
    private val getAddressUseCase: GetAddressUseCase,
    private val getCurrentLocationUseCase: GetCurrentLocationUseCase,
    private val checkLocationSettingsUseCase: CheckLocationSettingsUseCase,
    private val countriesStorage: CountriesStorage,
    private val addressRepository: AddressRepository,
) : ViewModel() {

    /**
     * Immutable snapshot that the screen renders. A null showLocationSettings means there is no
     * settings prompt to launch, and countryPolygon stays null until the polygon has loaded.
     */
    data class ViewState(
        val showLocationSettings: ResolvableApiException? = null,
        val locationIsFarAway: Boolean = false,
        val locationIsNotAvailable: Boolean = false,
        val address: LocationRetrieveSuccess? = null,
        val loading: Boolean = false,
        val currentLocation: LatLng = DEFAULT_LOCATION,
        val countryPolygon: List<LatLng>? = null,
        val newLocation: LatLng? = null,
    ) {
        companion object {
            val EMPTY: ViewState = ViewState()
        }
    }

    private val _viewState = MutableStateFlow(ViewState.EMPTY)
    val viewState: StateFlow<ViewState> = _viewState

    private val _searchQuery = MutableStateFlow("")
    val searchQuery: StateFlow<String> = _searchQuery

    /**
     * Loading starts once per ViewModel instance. initAPI is public, though, and calling it again
     * relaunches both loads.
     */
    init {
        initAPI()
    }

    fun initAPI() {
        // If the use case returns null, currentLocation keeps DEFAULT_LOCATION.
        viewModelScope.launch {
            val newLocation = getCurrentLocationUseCase.execute()

            if (newLocation != null) {
                _viewState.update {
                    it.copy(
                        currentLocation = LatLng(newLocation.lat, newLocation.lng),
                    )
                }
            }
        }

        // Runs independently of the location load, so either may finish first. Each write copies
        // only its own field, so neither overwrites the other.
        viewModelScope.launch {
            val countryPolygon = getCountryPolygon()

            _viewState.update { it.copy(countryPolygon = countryPolygon) }
        }
    }

    fun checkSettings(context: Context) {
        viewModelScope.launch {
            val result = checkLocationSettingsUseCase.execute(context)

            // A null result leaves the state untouched, so any earlier prompt stays until
            // resetSettings or getAddress clears it.
            if (result != null) {
                _viewState.update {
                    it.copy(showLocationSettings = result.exception)
                }
            }
        }
    }

    fun resetSettings() {
        _viewState.update {
            it.copy(
                showLocationSettings = null,
            )
        }
    }

    fun getAddress() {
        viewModelScope.launch {
            // Captured before the suspend call, so the geocode uses the pin position from the
            // moment of the call even if the map moves meanwhile.
            val currentLocation = _viewState.value.currentLocation

            // Clears warnings from the previous attempt so they don't show alongside the new
            // result.
            _viewState.update {
                it.copy(
                    showLocationSettings = null,
                    locationIsFarAway = false,
                    locationIsNotAvailable = false,
                    loading = true,
                )
            }

            when (
                val locationResult = getAddressUseCase.execute(
                    currentLocation.latitude,
                    currentLocation.longitude,
                )
            ) {
                is LocationRetrieveSuccess -> {
                    _viewState.update {
                        it.copy(
                            address = locationResult,
                        )
                    }
                    // Kept as a separate update after the address is stored, because
                    // isValidLocation reads the address back from _viewState.value.
                    _viewState.update {
                        it.copy(
                            locationIsNotAvailable = !isValidLocation(),
                        )
                    }
                }

                is ShowLocationSettingsCheck -> {
                    _viewState.update {
                        it.copy(
                            showLocationSettings = locationResult.exception,
                        )
                    }
                }

                is LocationNotAvailable -> {
                    _viewState.update {
                        it.copy(
                            locationIsNotAvailable = true,
                        )
                    }
                }
            }

            // Loading is cleared on every branch before the far-away check runs.
            _viewState.update { it.copy(loading = false) }

            // The check uses whatever address is in state, which may come from an earlier
            // successful call if this one failed.
            checkFarAway()
        }
    }

    private suspend fun checkFarAway() {
        val newLocation = getCurrentLocationUseCase.execute()
        val address = _viewState.value.address
        if (newLocation != null && address != null) {
            isLocationFarAway(
                address.lat,
                address.lng,
                newLocation.lat,
                newLocation.lng,
            )
        } else {
            // Without both a device fix and an address, no distance warning is shown.
            _viewState.update { it.copy(locationIsFarAway = false) }
        }
    }

    private fun isLocationFarAway(
        fromLatitude: Double,
        fromLongitude: Double,
        toLatitude: Double,
        toLongitude: Double,
    ) {
        val locationA = Location("")
        locationA.latitude = fromLatitude
        locationA.longitude = fromLongitude

        val locationB = Location("")
        locationB.latitude = toLatitude
        locationB.longitude = toLongitude

        // distanceTo returns meters as a Float. For example, 999.5 gives false and 1000.0 gives
        // true against ONE_KILO_IN_METER.
        val distance = locationA.distanceTo(locationB)

        _viewState.update {
            it.copy(locationIsFarAway = distance >= ONE_KILO_IN_METER)
        }
    }

    /**
     * Reads storage on every call, both at init and on each validity check. The result is not
     * cached.
     */
    private fun getCountryPolygon(): List<LatLng> =
        countriesStorage.getCountryPolygon().map {
            LatLng(it.latitude, it.longitude)
        }

    private fun isValidLocation(): Boolean {
        val polygon = getCountryPolygon()
        val address = _viewState.value.address

        // An empty polygon or a missing address counts as valid, so locationIsNotAvailable is only
        // set by a real containment test. Passing false makes PolyUtil treat polygon edges as
        // rhumb lines instead of geodesics.
        if (polygon.isNotEmpty() && address != null) {
            return PolyUtil.containsLocation(
                LatLng(address.lat, address.lng),
                polygon,
                false,
            )
        }

        return true
    }

    fun updateLocation(newPosition: LatLng) {
        _viewState.update {
            it.copy(currentLocation = newPosition)
        }
    }

    /**
     * The loading flag is shared by map movement and geocoding, so either one can switch the
     * spinner on or off.
     */
    fun updateMovingState(isMoving: Boolean) {
        _viewState.update {
            it.copy(loading = isMoving)
        }
    }

    fun updateQuery(newQuery: String) {
        _searchQuery.update {
            newQuery
        }
    }

    fun updateLocationToMyCurrentLocation() {
        viewModelScope.launch {
            val newLocation = getCurrentLocationUseCase.execute()

            if (newLocation != null) {
                _viewState.update {
                    it.copy(newLocation = LatLng(newLocation.lat, newLocation.lng))
                }
            }
        }
    }

    fun updateCachedLocation() {
        // undefaultAddress runs on IO and any failure it raises is swallowed. The cache write
        // below does not wait for it.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                addressRepository.undefaultAddress()
            }
        }

        // Callers must invoke this only after getAddress has stored an address, because address is
        // dereferenced with !!.
        LocationCache.updateAddress(_viewState.value.address!!.toCached())
    }

    fun updateNewLocation(newPosition: LatLng) {
        _viewState.update {
            it.copy(newLocation = newPosition)
        }
    }

    /**
     * The screen calls this after consuming newLocation, so the same camera move is not applied
     * twice.
     */
    fun resetNewLocation() {
        _viewState.update {
            it.copy(newLocation = null)
        }
    }

    companion object {
        /**
         * Distance threshold in meters, compared inclusively.
         */
        private const val ONE_KILO_IN_METER = 1000

        /**
         * Pin position used until a device location is obtained.
         */
        private val DEFAULT_LOCATION =
            LatLng(29.374328878516245, 47.9876042112419)
    }
}
