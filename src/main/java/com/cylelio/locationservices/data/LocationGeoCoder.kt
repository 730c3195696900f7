/*
 * Reverse-geocodes coordinates through GeocodingApi.reverse and turns the response into either a
 * full address state or an area name. Both methods build the same URL from geocodeUrl, a key from
 * string resources and English as the language. Both reject a response whose results is not an
 * array or whose first entry is null, then hand the array to LocationAddressFormatter. Failures
 * are logged to CrashLogger and not rethrown.
 */
package com.cylelio.locationservices.data

import android.content.Context
import com.cylelio.cui.R
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.location.LocationNotAvailable
import com.cylelio.models.location.LocationRequestState
import com.cylelio.models.location.LocationRetrieveSuccess
import com.cylelio.models.verticals.GoogleKey
import com.lorsanex.crashlytics.CrashLogger
import org.json.JSONArray

class LocationGeoCoder(
    private val geocodingApi: GeocodingApi,
    private val crashLogger: CrashLogger,
    val context: Context,
    private val appSettingsStorage: AppSettingsStorage
) {

    /**
     * Returns LocationRetrieveSuccess with the formatted address. Returns LocationNotAvailable
     * when the response is null, has no usable results, or any step throws.
     */
    suspend fun getAddress(lat: Double, lng: Double): LocationRequestState {
        try {

            // Uses the secondary key whatever the stored key setting is, unlike getGoogleAreaNAme.
            val googleKey = context.getString(R.string.google_secondary_general_key)

            val url = "$geocodeUrl?latlng=$lat,$lng&key=$googleKey&language=en"

            val res = geocodingApi.reverse(url)

            if (res != null) {
                // isNull(0) is also true for an empty array, so an empty array is reported as not
                // available too. get throws when the results key is missing, and that ends in the
                // catch below.
                if (res.get("results") !is JSONArray || (res.get("results") as? JSONArray)?.isNull(0) == true) {
                    crashLogger.log("can't find address for location $lat:$lng")
                    return LocationNotAvailable
                }
                val availableAddresses = res.get("results") as JSONArray

                return LocationRetrieveSuccess(
                    lat,
                    lng,
                    LocationAddressFormatter.format(availableAddresses)
                )

            } else {
                crashLogger.log("can't find address for location $lat:$lng")
                return LocationNotAvailable
            }
        } catch (e: Throwable) {
            crashLogger.log(e)
        }

         return LocationNotAvailable
    }


     /**
      * When results exist, returns sublocality, else locality, else an empty string. Returns null
      * when the response is null, has no usable results, or a call throws.
      */
     suspend fun getGoogleAreaNAme(lat: Double, lng: Double): String? {
        try {

            val googleKey =
                when (appSettingsStorage.getGoogleKey()) {
                GoogleKey.PRIMARY -> context.getString(R.string.google_primary_general_key)
                else -> context.getString(R.string.google_secondary_general_key)
            }

            val url = "$geocodeUrl?latlng=$lat,$lng&key=$googleKey&language=en"

            val res = geocodingApi.reverse(url)

            if (res != null) {
                if (res.get("results") !is JSONArray || (res.get("results") as? JSONArray)?.isNull(0) == true) {
                    crashLogger.log("can't find address for location $lat:$lng")
                    return null
                }
                val availableAddresses = res.get("results") as JSONArray


                val area = (LocationAddressFormatter.extract("sublocality", availableAddresses)
                    ?: LocationAddressFormatter.extract("locality",availableAddresses)
                    ?: "")

                return area

            } else {
                // After logging, control falls through to the final return null.
                crashLogger.log("can't find address for location $lat:$lng")
            }
        } catch (e: Throwable) {
            crashLogger.log(e)
        }

        return null
    }

}

/**
 * Google's reverse geocoding, or the geocode path of the stub backend when the backend.url setting
 * points the app at it.
 */
private val geocodeUrl: String
    get() = System.getProperty("backend.url")?.let { "${it}maps/api/geocode/json" }
        ?: "https://maps.googleapis.com/maps/api/geocode/json"
