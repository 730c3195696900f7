/*
 * Holds one city as parsed from JSON by Moshi and passed between Android components as a
 * Parcelable; its area list may be null.
 */
package com.cylelio.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CityModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String,
    @Json(name = "areas")
    val areas: List<Area>?
) : Parcelable
