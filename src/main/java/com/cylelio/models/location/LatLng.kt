package com.cylelio.models.location

/**
 * A point as the location services return it, in degrees.
 */
data class LatLng(
    val lat: Double,
    val lng: Double
)
