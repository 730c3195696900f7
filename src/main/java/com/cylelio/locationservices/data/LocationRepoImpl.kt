/*
 * Implements LocationRepo mostly by delegation. Address and Google area lookups go to
 * LocationGeoCoder, device location and settings checks go to LocationFinder, and the backend area
 * lookup calls GeocodingApi.getArea directly.
 */
package com.cylelio.locationservices.data

import android.content.Context
import com.cylelio.locationservices.domain.LocationRepo
import com.cylelio.models.Area
import com.cylelio.models.location.LatLng
import com.cylelio.models.location.LocationRequestState
import com.cylelio.models.location.ShowLocationSettingsCheck
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage

class LocationRepoImpl(
    private val goeCoderLocation: LocationGeoCoder,
    private val locationFinder: LocationFinder,
    private val geocodingApi: GeocodingApi
) : LocationRepo {
    override suspend fun getAddress(lat: Double, lng: Double): LocationRequestState =
        goeCoderLocation.getAddress(lat, lng)

    override suspend fun detektMyLocation(context: Context): LocationRequestState =
        locationFinder.getCurrentAddress(context)

    override suspend fun getCurrentLocation(): LatLng? =
        locationFinder.getLastKnownLocation()

    /**
     * Passes on only the second element of the pair from checkLocationSettings, or null when that
     * call returns null.
     */
    override suspend fun checkLocationSettings(context: Context): ShowLocationSettingsCheck? =
        locationFinder.checkLocationSettings(context)?.second

    /**
     * Unlike the geocoder methods, errors here are thrown rather than logged. A non-2xx response
     * becomes NetworkError with its status code and error message, and a 2xx response with no body
     * becomes NoContent. Exceptions from getArea propagate to the caller.
     */
    override suspend fun getAreaName(lat: Double, lng: Double): Area {
        val resp = geocodingApi.getArea(lat, lng)

        if (resp.isSuccessful) {
            if (resp.body() != null) {
                return resp.body()!!
            } else throw NoContent
            } else throw NetworkError (resp.code(), resp.getErrorMessage())
    }

    /**
     * Passes on the geocoder's result unchanged: null on failure, an empty string when no
     * sublocality or locality was found.
     */
    override suspend fun getGoogleAreaName(lat: Double, lng: Double): String? {
            return goeCoderLocation.getGoogleAreaNAme(lat,lng)
    }
}
