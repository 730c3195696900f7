/*
 * Holds a latitude and longitude as Doubles, parsed from JSON by Moshi and passed as a Parcelable.
 */
package com.cylelio.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class GPSInfo(
    @Json(name = "latitude")
    val latitude: Double,
    @Json(name = "longitude")
    val longitude: Double
) : Parcelable
