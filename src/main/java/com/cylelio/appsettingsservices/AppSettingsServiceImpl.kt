/*
 * Runs the app's startup settings sequence and reports a SettingResult. setup refreshes the push
 * token, loads remote settings, stores the maps key and default vertical, and initializes Places.
 * It then runs the version check, saves supported-country data, and resolves a current address
 * into LocationCache. Where possible it uses a saved address near the device, and otherwise the
 * user's default or first saved address. Any thrown error is logged and yields Failed.
 */
package com.cylelio.appsettingsservices

import android.content.Context
import android.location.Location
import com.velrivex.verticals.VerticalsRepositories
import com.velrivex.verticals.data.toLocal
import com.google.android.libraries.places.api.Places
import com.cylelio.addressesappservices.formatAddressName
import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.addressesappservices.domain.usecase.MakeAddressDefault
import com.cylelio.appupdateservices.domain.CheckVersionUseCase
import com.cylelio.cart.CartCache
import com.cylelio.citiesservices.domain.GetCountryInfoUseCase
import com.cylelio.common.VersionHelper
import com.cylelio.db.VerticalsCache
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.db.countries.CountriesStorage
import com.cylelio.db.location.LocationCache
import com.cylelio.db.location.toCached
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.firebaseservices.FCMToken
import com.cylelio.locationservices.domain.GetCurrentAddressUseCase
import com.cylelio.models.CountryModelWithCities
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.location.LocationNotAvailable
import com.cylelio.models.location.LocationRetrieveSuccess
import com.cylelio.models.location.ShowLocationSettingsCheck
import com.cylelio.models.verticals.GoogleKey
import com.cylelio.models.verticals.LaunchOptions
import com.cylelio.models.verticals.Settings
import com.cylelio.models.verticals.Vertical
import com.lorsanex.crashlytics.CrashLogger
import com.cylelio.cui.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Setup service that writes its results into AppSettingsStorage, CountriesStorage, VerticalsCache,
 * CartCache and LocationCache rather than returning them; only the outcome kind comes back as
 * SettingResult.
 */
class AppSettingsServiceImpl(
    private val getCountryInfoUseCase: GetCountryInfoUseCase,
    private val appSettingsStorage: AppSettingsStorage,
    private val fcmToken: FCMToken,
    private val countriesStorage: CountriesStorage,
    private val getCurrentAddress: GetCurrentAddressUseCase,
    private val userDataStorage: UserDataStorage,
    private val getAddresses: GetAddresses,
    private val context: Context,
    private val crashLogger: CrashLogger,
    private val checkVersion: CheckVersionUseCase,
    private val makeAddressDefault: MakeAddressDefault,
    private val verticalRepo: VerticalsRepositories
) : AppSettingsService {

    override suspend fun setup(): SettingResult {
        try {
            // withContext does not return until its child launch completes, so the token refresh
            // finishes before settings are fetched, and an exception from it reaches the catch
            // below.
            withContext(Dispatchers.IO) {
                launch {
                    fcmToken.refresh()
                }
            }

            val settings = getSettings()
            // A settings response without an account type falls back to PRIMARY, the same key
            // getSettings uses when the fetch fails.
            val googleKey = settings.gmapsAccountType ?: GoogleKey.PRIMARY
            settings.launchOptions.defaultVertical?.apply {
                saveDefaultVertical(this)
            }
            saveGoogleMapsKey(googleKey)
            initPlaces(context, googleKey)

            // Only an exception from the version check lets setup continue; any value it returns
            // ends setup immediately with ForceUpdate carrying that value, before country or
            // location work runs.
            runCatching {
                checkVersion.execute(VersionHelper.getVersionNumber(context))
            }.onSuccess {
                return SettingResult.ForceUpdate(it)
            }

            val supportedCountries = getCountryInfoUseCase.doWork(Unit)
            handleCountryInfo(supportedCountries)
            // Every branch of this when yields a result, so a completed location lookup returns
            // here and the Failed below is reached only through the catch.
            return when (val result = getCurrentAddress.execute(context)) {
                is LocationRetrieveSuccess -> {
                    val closestAddress = getNearestAddressToLocation(result)
                    // With no saved address within range, or no logged-in user, the raw device fix
                    // is cached as is.
                    if (closestAddress == null) {
                        LocationCache.updateAddress(result.toCached())
                    } else {
                        // update default address
                        makeAddressDefault.executeSync(closestAddress.id.orEmpty())
                        // The cached location uses the saved address's coordinates and formatted
                        // name instead of the device fix, so it matches the address just made
                        // default.
                        LocationCache.updateAddress(
                            LocationRetrieveSuccess(
                                lat = closestAddress.lat,
                                lng = closestAddress.lng,
                                address = closestAddress.formatAddressName()
                            ).toCached()
                        )
                    }
                    SettingResult.Success
                }
                is ShowLocationSettingsCheck -> {
                    checkUserAddress()
                }
                is LocationNotAvailable -> {
                    checkUserAddress()
                }
            }
        } catch (e: Throwable) {
            // Any throwable from the steps above, including a null country code in
            // handleCountryInfo, is logged here and setup returns Failed.
            crashLogger.log(e)
        }
        return SettingResult.Failed
    }

    /**
     * Keeps saved addresses within MAX_DISTANCE_TO_ADDRESS of the fix and returns the closest one.
     * For example, addresses at 120 m, 350 m and 900 m leave 120 m and 350 m after the filter, and
     * the 120 m address is returned. Returns null when nobody is logged in or no address
     * qualifies.
     */
    private suspend fun getNearestAddressToLocation(currentLocation: LocationRetrieveSuccess): AddressModel? {
        if (!userDataStorage.isLoggedIn()) {
            return null
        }
        // Location("") is used only as a coordinate holder so distanceTo can compute the distance
        // in meters.
        val currentPoint = Location("").apply {
            latitude = currentLocation.lat
            longitude = currentLocation.lng
        }

        return getAddresses.executeSync(GetAddresses.Params(isForCheckout = false)).orEmpty()
            .filter {
                val savedAddressPoint = Location("").apply {
                    latitude = it.lat
                    longitude = it.lng
                }
                savedAddressPoint.distanceTo(currentPoint) <= MAX_DISTANCE_TO_ADDRESS
            }
            .sortedBy {
                val savedAddressPoint = Location("").apply {
                    latitude = it.lat
                    longitude = it.lng
                }
                savedAddressPoint.distanceTo(currentPoint)
            }
            .toList()
            .firstOrNull()

    }


    /**
     * Fallback when no device location is available: it prefers the address flagged default and
     * otherwise takes the first saved one. An empty list or a logged-out user gives Failed and
     * leaves LocationCache untouched.
     */
    private suspend fun checkUserAddress(): SettingResult {
        if (!userDataStorage.isLoggedIn()) { return SettingResult.Failed }
        val addresses = getAddresses.executeSync(GetAddresses.Params(isForCheckout = false)).orEmpty()
        val currentAddress = addresses.firstOrNull { it.isDefault == true }
            ?: addresses.getOrNull(0)
        return currentAddress?.let {
            LocationCache.updateAddress(it.toCached())
            SettingResult.Success
        } ?: SettingResult.Failed
    }

    /**
     * Any failure fetching settings is swallowed and replaced with empty LaunchOptions and the
     * PRIMARY key, so setup continues with defaults.
     */
    private suspend fun getSettings(): Settings {
        return runCatching {
            verticalRepo.getSettings()
        }.getOrElse { Settings(launchOptions = LaunchOptions(), GoogleKey.PRIMARY) }
    }

    private fun saveDefaultVertical(vertical: Vertical) {
        // The cart is cleared before the selected vertical changes, so cart contents do not carry
        // over to the new vertical.
        CartCache.clear()
        VerticalsCache.updateSelectedVertical(vertical.toLocal())
    }

    /**
     * All countries are stored, but only the first one supplies chat, currency, code, id and
     * polygon settings. An empty list stores nothing further, and missing support or currency
     * fields are saved as empty strings.
     */
    private fun handleCountryInfo(supportedCountries: List<CountryModelWithCities>) {
        countriesStorage.saveCountries(supportedCountries)
        supportedCountries.getOrNull(0)?.let {
            appSettingsStorage.saveLiveChatAppId(it.supportInfo?.chatAppId.orEmpty())
            appSettingsStorage.saveLiveChatDepartment(it.supportInfo?.chatDepartmentName.orEmpty())
            appSettingsStorage.saveChatLink(it.supportInfo?.chatLink.orEmpty())
            appSettingsStorage.saveCountryCode(it.code!!)
            appSettingsStorage.saveCurrentCurrency(it.currency?.name.orEmpty())
            appSettingsStorage.saveCountryId(it.id)
            countriesStorage.saveCountryPolygon(it.polygon ?: listOf())
        }
    }

    private fun saveGoogleMapsKey(googleKey: GoogleKey) {
        appSettingsStorage.setGoogleKey(googleKey)
    }

    private fun initPlaces(context: Context, googleKey: GoogleKey) {
        // Initialization happens once per process, so repeated setup calls keep the first
        // initialization. The key is read from a string resource.
        if (!Places.isInitialized()) {
            val key = context.getString(R.string.google_secondary_general_key)
            Places.initializeWithNewPlacesApiEnabled(context, key)
        }
    }

    companion object {
        /**
         * Radius in meters that getNearestAddressToLocation uses to decide whether a saved address
         * counts as the user's current location.
         */
        private const val MAX_DISTANCE_TO_ADDRESS = 400 // meters
    }
}
