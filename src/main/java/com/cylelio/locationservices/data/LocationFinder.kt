/*
 * Resolves the device's current address as a LocationRequestState by trying, in order, a cached
 * fix under an hour old, a location settings check that may ask the user to turn location on, and
 * one fresh fix, then passing the coordinates to LocationGeoCoder. Each Play services callback is
 * wrapped in a suspend function with suspendCancellableCoroutine and capped at 1000 ms by
 * withTimeoutOrNull, so a slow source gives null and the next step runs instead of waiting.
 * getCurrentAddress is the entry point, and the pair from checkLocationSettings decides both
 * whether to stop early with a settings prompt and whether the fresh fix is used.
 */
package com.cylelio.locationservices.data

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import androidx.core.app.ActivityCompat
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Task
import com.cylelio.models.location.LatLng
import com.cylelio.models.location.LocationNotAvailable
import com.cylelio.models.location.LocationRequestState
import com.cylelio.models.location.ShowLocationSettingsCheck
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull

class LocationFinder(private val fusedLocation: FusedLocationProviderClient, private val locationGeoCoder: LocationGeoCoder) {
    companion object {
        /**
         * Both refresh periods are read only by createLocationRequest; ONE_HOUR (3,600,000 ms) is
         * the greatest age accepted for a cached fix.
         */
        private const val REFRESH_PERIOD_IN_MILLI: Long = 10000L
        private const val FAST_REFRESH_PERIOD_IN_MILLI: Long = 2000L
        private val ONE_HOUR = TimeUnit.HOURS.toMillis(1)
    }

    suspend fun getCurrentAddress(context: Context): LocationRequestState {
        return runCatching {
            /**
             * Step 0: check if app has permission
             */
            if (!checkPermission(context)) {
                return LocationNotAvailable
            }

            /**
             * Step 1: try to get the last known location,
             * we get null if it is missing, older than an hour or times out
             */
            getLastKnownLocation()?.let {
                return locationGeoCoder.getAddress(lat = it.lat, lng = it.lng)
            }

            /**
             * Step 2: check if location is turned on
             * if not show dialog with setting change request
             */
            val locationSettings = checkLocationSettings(context)
            locationSettings?.let {
                // Stops early only when settings failed with a resolvable error; a non-resolvable
                // failure (false, null) or a timed-out check (null pair) falls through to Step 3.
                if (!it.first && it.second != null) {
                    return it.second!!
                }
            }

            /**
             * Step 3: latest effort to get location by requesting for it
             */
            requestNewLocation()?.let {
                // A fresh fix is used only when the settings check answered true; after a failed
                // or timed-out check, the default coordinates below are geocoded even if a fix
                // arrived.
                if (locationSettings?.first == true) {
                    return locationGeoCoder.getAddress(lat = it.lat, lng = it.lng)
                }
            }

            // Fall back to a fixed default location
            return locationGeoCoder.getAddress(
                lat = 29.374328878516245,
                lng = 47.9876042112419
            )
        }.getOrElse {
            // Cancellation is rethrown so a cancelled caller stops instead of getting a result;
            // every other exception, including one from the geocoder, becomes
            // LocationNotAvailable.
            if (it is CancellationException) throw it
            return LocationNotAvailable
        }
    }

    suspend fun getLastKnownLocation(): LatLng? {
        // On timeout, withTimeoutOrNull cancels the suspended block and returns null. Each
        // listener resumes once: success gives the coordinates only for a non-null fix under an
        // hour old, otherwise null, and failure gives null.
        return withTimeoutOrNull(1000L) {
            suspendCancellableCoroutine { continuation ->
                fusedLocation.lastLocation
                    .addOnSuccessListener { lastLocation ->
                        if (validateLastLocation(lastLocation)) {
                            continuation.resume(
                                value = LatLng(
                                    lat = lastLocation.latitude,
                                    lng = lastLocation.longitude
                                )
                            )
                        } else {
                            continuation.resume(null)
                        }
                    }.also {
                        it.addOnFailureListener {
                            continuation.resume(null)
                        }
                    }
            }
        }
    }

    @SuppressLint("MissingPermission")
    private suspend fun requestNewLocation(): LatLng? {
        return withTimeoutOrNull(1000L) {
            suspendCancellableCoroutine { continuation ->
                var isResumed = false
                val locationCallback = object : LocationCallback() {
                    @SuppressLint("MissingPermission")
                    override fun onLocationResult(locationResult: LocationResult) {
                        // isResumed keeps a later onLocationResult delivery from resuming the
                        // continuation a second time, which would throw; only the first result is
                        // used.
                        if (isResumed.not()) {
                            isResumed = true
                            locationResult?.locations?.getOrNull(0)?.let {
                                continuation.resume(
                                    value = LatLng(
                                        lat = it.latitude,
                                        lng = it.longitude
                                    )
                                )
                            } ?: continuation.resume(null)
                            // Removing the callback after the first delivery makes this a one-shot
                            // request instead of repeating at the configured interval.
                            stopLocationUpdates(this)
                        }
                    }
                }
                // Results are delivered on the main looper, so isResumed is only touched from that
                // thread.
                fusedLocation.requestLocationUpdates(
                    createLocationRequest(),
                    locationCallback, Looper.getMainLooper()
                )
                // If the 1000 ms timeout fires first, this removes the callback so updates do not
                // keep running after null has been returned.
                continuation.invokeOnCancellation { stopLocationUpdates(locationCallback) }
            }
        }
    }

    private fun stopLocationUpdates(callback: LocationCallback) {
        fusedLocation.removeLocationUpdates(callback)
    }

    private fun validateLastLocation(lastLocation: Location?): Boolean {
        return if (lastLocation != null) {
            // Location.time is wall-clock milliseconds, compared with System.currentTimeMillis;
            // for example, a fix from 59 minutes ago passes, while one from 61 minutes ago, or a
            // null location, fails.
            return (System.currentTimeMillis() - lastLocation.time) < ONE_HOUR
        } else false
    }

    /**
     * Returns (true, null) when the settings allow the request, (false, ShowLocationSettingsCheck)
     * when Play services can fix the problem with a dialog, (false, null) for any other failure,
     * and null if no answer arrives within 1000 ms.
     */
    suspend fun checkLocationSettings(context: Context): Pair<Boolean, ShowLocationSettingsCheck?>? {
        return withTimeoutOrNull(1000L) {
            suspendCancellableCoroutine { continuation ->
                val client: SettingsClient = LocationServices.getSettingsClient(context)
                val task: Task<LocationSettingsResponse> =
                    client.checkLocationSettings(
                        LocationSettingsRequest.Builder()
                            .addLocationRequest(createLocationRequest())
                            .build()
                    )
                task.addOnSuccessListener {
                    continuation.resume(
                        Pair(
                            first = true,
                            second = null
                        )
                    )
                }
                task.addOnFailureListener { exception ->
                    exception.printStackTrace()
                    if (exception is ResolvableApiException) {
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        continuation.resume(
                            Pair(
                                first = false,
                                second = ShowLocationSettingsCheck(exception)
                            )
                        )
                    } else {
                        continuation.resume(
                            Pair(
                                first = false,
                                second = null
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared by checkLocationSettings and requestNewLocation, so the settings are checked against
     * the same high-accuracy request that is later made.
     */
    private fun createLocationRequest(): LocationRequest {
        return LocationRequest.create().apply {
            // Desired interval for active location updates.
            interval = REFRESH_PERIOD_IN_MILLI

            // Fastest rate for active location updates.
            fastestInterval = FAST_REFRESH_PERIOD_IN_MILLI

            priority = LocationRequest.PRIORITY_HIGH_ACCURACY
            // maxWaitTime matches the 1000 ms timeout, so batched updates are not held back past
            // the point where the caller gives up.
            maxWaitTime = 1000L
        }
    }

    private fun checkPermission(context: Context): Boolean {
        // Either fine or coarse permission is enough to continue.
        return ActivityCompat.checkSelfPermission(
            context,
            ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ActivityCompat.checkSelfPermission(
            context,
            ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
}
