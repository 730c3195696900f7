/*
 * Latitude and longitude pair, nested in AddressPayload under the "gpsInfo" key, both required.
 */
package com.cylelio.addressesappservices.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GpsInfoPayload(
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double,
)
