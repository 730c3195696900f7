/*
 * Answers the app's location requests in JVM tests from the LocationManager that Robolectric
 * provides, so a test chooses where the device is, and whether location is on, by calling
 * setDevice before the app asks. Both client factories build a new java.lang.reflect.Proxy through
 * device. Each answer that depends on the device reads the LocationManager when it is called, not
 * when the client is made, so a switch flipped later is seen by clients the app already holds. The
 * fused client reads fix and the settings client reads the same switch, so the two always agree on
 * whether location is on.
 */
package com.cylelio.locationservices

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsResult
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.location.SettingsClient
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Proxy
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-side stand-in for the device's location service, which needs Google Play services (absent under Robolectric).
 * It answers the two Play-services location entry points the app calls, LocationServices.getFusedLocationProviderClient
 * and getSettingsClient, from Robolectric's LocationManager shadow: the last GPS location is the device's fix, and the
 * LocationManager's location switch decides whether the settings check passes or asks (ResolvableApiException) to turn
 * location on. Only the members the app calls answer. Use with
 * `@Config(shadows = [ShadowLocationServices::class], instrumentedPackages = [ShadowLocationServices.INSTRUMENTED])`.
 */
@Implements(value = LocationServices::class, isInAndroidSdk = false)
class ShadowLocationServices {

    /**
     * Holds only the per-call lookup, setDevice and the shadowed factories, so no state of its own
     * outlives the LocationManager it reads.
     */
    companion object {
        const val INSTRUMENTED = "com.google.android.gms.location.LocationServices"

        /**
         * Looked up again on every access instead of being kept in a field, so it always belongs
         * to the application RuntimeEnvironment holds at that moment.
         */
        private val locationManager
            get() = RuntimeEnvironment.getApplication().getSystemService(LocationManager::class.java)!!

        /** Puts the device at [lat], [lng] now, or switches its location off when [enabled] is false. */
        fun setDevice(lat: Double, lng: Double, enabled: Boolean = true) {
            // The switch is set first and the point is stored either way: with enabled = false the
            // fix is still recorded, but fix() hides it and the settings check fails.
            shadowOf(locationManager).setLocationEnabled(enabled)
            shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
                latitude = lat
                longitude = lng
                // Stamps the fix with the current wall-clock time instead of leaving its time at
                // zero.
                time = System.currentTimeMillis()
            })
        }

        /**
         * Null in two cases: location is switched off, or no GPS fix has been stored yet.
         */
        private fun fix(): Location? =
            if (locationManager.isLocationEnabled) locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) else null

        /**
         * Answers equals, hashCode and toString itself, by identity, and passes every other call
         * to answer with an empty array in place of a null argument list; type must be an
         * interface, since Proxy only implements interfaces.
         */
        @Suppress("UNCHECKED_CAST")
        private fun <T> device(type: Class<T>, answer: (String, Array<Any?>) -> Any?): T =
            Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
                when (method.name) {
                    "hashCode" -> System.identityHashCode(proxy)
                    "equals" -> proxy === args?.get(0)
                    "toString" -> "device ${type.simpleName}"
                    else -> answer(method.name, args ?: emptyArray())
                }
            } as T

        /**
         * Any method not handled below throws UnsupportedOperationException with its name, so a
         * call the app makes that is not modelled fails at once.
         */
        @JvmStatic
        @Implementation
        fun getFusedLocationProviderClient(context: Context): FusedLocationProviderClient =
            device(FusedLocationProviderClient::class.java) { name, args ->
                when (name) {
                    "getLastLocation" -> Tasks.forResult(fix())
                    "requestLocationUpdates" -> {
                        // Assumes the (request, callback, looper) overload: the callback is the
                        // second argument and the looper the third.
                        val callback = args[1] as LocationCallback
                        // Delivers at most one result, posted to the caller's looper, so it
                        // arrives only after requestLocationUpdates has returned and that looper
                        // runs; with no fix, nothing is ever delivered.
                        fix()?.let { Handler(args[2] as Looper).post { callback.onLocationResult(LocationResult.create(listOf(it))) } }
                        // Reports success even when no fix exists, so the caller cannot tell from
                        // the Task whether a result will follow.
                        Tasks.forResult<Void>(null)
                    }
                    "removeLocationUpdates" -> Tasks.forResult<Void>(null)
                    else -> throw UnsupportedOperationException(name)
                }
            }

        /**
         * The switch is read on each checkLocationSettings call, so pausing and resuming a screen
         * after flipping it yields a new answer.
         */
        @JvmStatic
        @Implementation
        fun getSettingsClient(context: Context): SettingsClient =
            device(SettingsClient::class.java) { name, _ ->
                when (name) {
                    "checkLocationSettings" -> if (locationManager.isLocationEnabled) {
                        // A success status with no settings states is enough for the Task to
                        // complete normally.
                        Tasks.forResult(LocationSettingsResponse(LocationSettingsResult(Status.RESULT_SUCCESS, null)))
                    } else {
                        // The resolution opens the system location settings; when the app resolves
                        // the exception, Robolectric records this sender as the activity's
                        // lastIntentSenderRequest.
                        val turnOn = PendingIntent.getActivity(
                            context, 0, Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), PendingIntent.FLAG_IMMUTABLE
                        )
                        // RESOLUTION_REQUIRED together with the pending intent is what gives the
                        // ResolvableApiException a resolution the app can start.
                        Tasks.forException(ResolvableApiException(Status(LocationSettingsStatusCodes.RESOLUTION_REQUIRED, null, turnOn)))
                    }
                    else -> throw UnsupportedOperationException(name)
                }
            }
    }
}
