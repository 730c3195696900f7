/*
 * Holds a small screen state (ETA, address-expired flag, pending new address) and refreshes data
 * whenever the location changes. On construction it listens to the global location-changed events
 * and, for each one, starts separate coroutines that fetch the ETA, load the cart and check
 * working hours; it also sends profile data to marketing once. The UI calls onViewResumed to check
 * address expiry, after which resetExpiredLocation clears the flag and changeCachedLocation writes
 * the stored newAddress into LocationCache.
 */
package com.cylelio.mainpresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.velrivex.verticals.VerticalsRepositories
import com.velrivex.verticals.usecase.VerticalOpenWorkingHoursRefresh
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cart.domain.usecases.GetCart
import com.cylelio.cui.utils.nullIfNullText
import com.cylelio.db.appsettings.AppSettingStorageImpl
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.location.LocationCache
import com.cylelio.locationservices.domain.CheckLocationExpiry
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.ProfileAnalyticsData
import com.cylelio.network.coroutineExceptionHandler
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.systemevents.SystemGlobalEvents
import com.cylelio.userservices.domain.GetProfileUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

@ContributesMultibinding(ActivityScope::class, ViewModel::class)
@ViewModelKey(MainVM::class)
@DaggerActivityScope
class MainVM @Inject constructor(
    private val getCart: GetCart,
    private val verticalOpenWorkingHoursRefresh: VerticalOpenWorkingHoursRefresh,
    private val verticalsRepositories: VerticalsRepositories,
    private val checkLocationExpiry: CheckLocationExpiry,
    private val getProfileUseCase: GetProfileUseCase,
    private val marketingTracker: MarketingTracker,
    private val appSettingsStorage: AppSettingsStorage

) :
    ViewModel() {

    private val _viewState = MutableStateFlow(ViewState())
    val viewState: StateFlow<ViewState> = _viewState

    init {

        viewModelScope.launch {
            // collectLatest would cancel this block on a newer event, but the three calls only
            // launch their own viewModelScope coroutines and return, so earlier fetches keep
            // running alongside new ones.
            SystemGlobalEvents.LOCATION_CHANGED.collectLatest {
                getETA()
                loadCart()
                checkWorkingHours()
            }
        }

        // Runs once per view model instance, independent of location events.
        logProfileUpdate()
    }

    private fun checkWorkingHours() {
        viewModelScope.launch {
            verticalOpenWorkingHoursRefresh.check()
        }
    }


    private fun getETA() {
        viewModelScope.launch {
            // Any failure from the repository is swallowed and the previous eta stays; a null ETA
            // is stored as 0.
            kotlin.runCatching {
                val eta = verticalsRepositories.getETA()
                _viewState.update { it.copy(eta = eta ?: 0) }
            }
        }
    }


    /**
     * The exception handler is added so cart failures go to coroutineExceptionHandler instead of
     * crashing the scope; the returned cart is not used here.
     */
    private fun loadCart() {
        (viewModelScope + coroutineExceptionHandler).launch {
            getCart.executeSync(Unit)
        }
    }

    /* Check address changes on view resume */
    fun onViewResumed() {
        checkAddressChanges()
    }


    private fun checkAddressChanges() {
        viewModelScope.launch {

            val locationChangeInfo = checkLocationExpiry.check()

            // Both fields are overwritten from the latest check, so a result with a null
            // newAddress clears any address kept from an earlier check.
            _viewState.update {
                it.copy(
                    showAddressIsExpired = locationChangeInfo.isExpired,
                    newAddress = locationChangeInfo.newAddress
                )
            }
        }
    }

    fun resetExpiredLocation() {
        // Only the flag is cleared; newAddress stays, so changeCachedLocation can still use it
        // afterwards.
        _viewState.update { it.copy(showAddressIsExpired = false) }
    }


    fun changeCachedLocation() {
        // Does nothing when no new address is held, and does not clear newAddress after writing
        // it.
        _viewState.value.newAddress?.apply { LocationCache.updateAddress(this) }
    }

    private fun logProfileUpdate() {
        viewModelScope.launch {
            // Failures while fetching the profile or tracking are dropped silently.
            kotlin.runCatching {

                getProfileUseCase.executeSync(Unit).also { model ->
                    AppSettingStorageImpl.lastLogInDate = model.marketingAttributes?.lastLoginDate
                    marketingTracker.trackUpdateProfile(
                        ProfileAnalyticsData(
                            email = model.email ?: "",
                            phone = model.mobile?.mobileNo ?: "",
                            fullName = model.fullName ?: "",
                            language = appSettingsStorage.language.code,
                            customerId = model.id,
                            countryCode = model.mobile?.countryCode ?: "",
                            lastOrderDate = model.marketingAttributes?.lastOrderDate.nullIfNullText(),
                            lastLoginDate = model.marketingAttributes?.lastLoginDate
                        )
                    )
                }
            }
        }

    }


    /**
     * An eta of 0 covers both the default and a null ETA from the repository.
     */
    data class ViewState(
        val eta: Int = 0,
        val showAddressIsExpired: Boolean = false,
        val newAddress: LocationCache.CachedAddress? = null
    )

}
