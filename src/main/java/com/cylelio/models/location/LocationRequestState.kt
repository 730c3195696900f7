package com.cylelio.models.location

import com.google.android.gms.common.api.ResolvableApiException

/**
 * The outcome of asking for the device's location and its address: found, blocked by location
 * settings that the user can change, or not available at all.
 */
sealed class LocationRequestState

data class LocationRetrieveSuccess(
    val lat: Double,
    val lng: Double,
    val address: String
) : LocationRequestState()

/**
 * Carries the exception whose resolution shows the system dialog that turns location on.
 */
data class ShowLocationSettingsCheck(
    val exception: ResolvableApiException
) : LocationRequestState()

object LocationNotAvailable : LocationRequestState()
