package com.cylelio.models.location

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The point sent to the server to check which cart stores deliver there.
 */
@JsonClass(generateAdapter = true)
data class LatLngLong(
    @Json(name = "lat")
    val lat: Double,
    @Json(name = "lng")
    val lng: Double
)
