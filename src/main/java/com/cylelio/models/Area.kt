/*
 * Describes an area as a Moshi-readable, Parcelable record; id is the only non-null field, and map
 * defaults to null.
 */
package com.cylelio.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Area(
    @Json(name = "id")
    val id: String,
    @Json(name = "googleArea")
    val googleArea: String?,
    @Json(name = "gpsInfo")
    val gpsInfo: GPSInfo?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "map")
    val map: List<GPSInfo>? = null
): Parcelable
