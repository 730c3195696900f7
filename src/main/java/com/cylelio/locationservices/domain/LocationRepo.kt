/*
 * Declares the suspend operations of the location layer: reading the device position, turning
 * coordinates into an address or area name, detecting the user's location and checking location
 * settings through a Context.
 */
package com.cylelio.locationservices.domain

import android.content.Context
import com.cylelio.models.Area
import com.cylelio.models.location.LatLng
import com.cylelio.models.location.LocationRequestState
import com.cylelio.models.location.ShowLocationSettingsCheck

interface LocationRepo {
    suspend fun getCurrentLocation(): LatLng?
    suspend fun getAddress(lat: Double, lng: Double): LocationRequestState
    suspend fun detektMyLocation(context: Context): LocationRequestState
    suspend fun checkLocationSettings(context: Context): ShowLocationSettingsCheck?

    suspend fun getGoogleAreaName(lat: Double, lng: Double): String?
    suspend fun getAreaName(lat: Double, lng: Double): Area
}
