/*
 * Carries a delivery date, a fromTime–toTime window and lists of store ids and store names, read
 * from JSON by Moshi and passed between Android components as a Parcelable.
 */
package com.cylelio.models.checkout

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class StoreDeliverySelectionModel(
    @Json(name = "date") val date: String,
    @Json(name = "fromTime") val fromTime: String,
    @Json(name = "storeIds") val storeIds: List<String>,
    @Json(name = "storeNames") val storeNames: List<String>,
    @Json(name = "toTime") val toTime: String
) : Parcelable
