/*
 * Decides whether the cached current address is stale. check() first throttles on a timestamp kept
 * in SharedPreferences. Once the period has passed, it detects the device location on the IO
 * dispatcher and, for logged-in users, picks the closest saved address within range. It then
 * compares the detected location against LocationCache.currentAddress and returns the expiry flag
 * together with the address to use next. resetTime() clears the timestamp so the next check() runs
 * regardless of the period.
 */
package com.cylelio.locationservices.domain

import android.content.Context
import android.content.SharedPreferences
import android.location.Location

import androidx.core.content.edit

import com.cylelio.addressesappservices.domain.usecase.GetAddresses
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.db.location.LocationCache
import com.cylelio.db.location.isExpired
import com.cylelio.db.location.toCached
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.location.LocationRetrieveSuccess

import kotlinx.coroutines.withContext

/**
 * Compared against Location.distanceTo results, so the unit is meters.
 */
private const val MAX_DISTANCE_TO_ADDRESS = 400
class CheckLocationExpiry (
    private val currentAddressUseCase: GetCurrentAddressUseCase,
    private val getAddresses: GetAddresses,
    private val userDataStorage: UserDataStorage,
    private val sharedPreferences: SharedPreferences,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val context: Context
){

    companion object {
    private const val LAST_ASKED_TIME = "last_asked_time"
    /**
     * 10 × 60 × 1000 = 600,000 ms, so at most one location check runs every ten minutes.
     */
    private const val REFRESH_PERIOD_MILLIE = 10 * 60 * 1000
}

    data class LocationExpiry(
            val isExpired: Boolean,
            val newAddress: LocationCache.CachedAddress?
    )

    /**
     * Inside the throttle window it returns "not expired" without touching location. The timestamp
     * is written only after a successful location fix.
     */
    suspend fun check(): LocationExpiry{
        return if (!isTimePassed())
            LocationExpiry(
                    false, null
            )
        else
            withContext(appCoroutineDispatchers.io) {
                try {
                    val result = currentAddressUseCase.execute(context)
                    // A non-success result leaves the timestamp unchanged, so the next call tries
                    // again immediately.
                    if (result !is LocationRetrieveSuccess) {
                        LocationExpiry(
                                false, null
                        )
                    } else {
                        val nearestAddressModel =  getNearestAddressToLocation(result)
                        updateLastAsked()
                        // With no cached current address there is nothing to compare against, so
                        // the result counts as not expired.
                        val isExpired = LocationCache.currentAddress.value?.let { old ->
                            old.isExpired(result.toCached())
                        } ?: false
                        if (isExpired) {
                            updateLastAsked()
                        }
                        // Prefers the nearby saved address and otherwise falls back to the raw
                        // detected location.
                        val nextAddress = nearestAddressModel?.let { nearestAddressModel.toCached() } ?: result.toCached()
                        LocationExpiry(
                                isExpired,
                                nextAddress
                        )
                    }
                } catch (ignored: Throwable) {
                    // Any exception from detection or the address lookup is reported as "not
                    // expired" with no address.
                    LocationExpiry(
                            false, null
                    )
                }
            }
    }

    private suspend fun getNearestAddressToLocation(currentLocation: LocationRetrieveSuccess): AddressModel? {
        // Users who are not logged in get no saved-address match, so check() falls back to the raw
        // location.
        if(!userDataStorage.isLoggedIn()) return null
        val loggedInLocation = Location("").apply {
            this.latitude = currentLocation.lat
            this.longitude = currentLocation.lng
        }

        val addressesModel = getAddresses.executeSync(GetAddresses.Params(
                isForCheckout = false
        ))
        return addressesModel.
        filter { addressModel ->
            val other = Location("").apply {
                this.latitude = addressModel.lat
                this.longitude = addressModel.lng
            }
            // Keeps only addresses within 400 m. Sorting the survivors by distance makes
            // firstOrNull the closest one, or null when none qualify.
            other.distanceTo(loggedInLocation) <= MAX_DISTANCE_TO_ADDRESS
        }.sortedBy {
            val address = Location("").apply {
                this.latitude = it.lat
                this.longitude = it.lng
            }
            address.distanceTo(loggedInLocation)
        }.firstOrNull()
    }

    private fun isTimePassed(): Boolean{
        val last = sharedPreferences.getLong(LAST_ASKED_TIME, 0L)
        // A stored 0 means never asked or reset. For example, last asked 5 minutes ago gives
        // 300,000 < 600,000, so the result is false.
        return last == 0L || System.currentTimeMillis() - last >= REFRESH_PERIOD_MILLIE
    }

    /**
     * Storing 0 makes isTimePassed true on the next check().
     */
    fun resetTime(){
        sharedPreferences.edit {
            putLong(LAST_ASKED_TIME, 0)
        }
    }
    private fun updateLastAsked(){
        sharedPreferences.edit {
            putLong(LAST_ASKED_TIME, System.currentTimeMillis())
        }
    }
}
