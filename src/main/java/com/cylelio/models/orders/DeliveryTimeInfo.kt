/*
 * Holds a delivery date and time window as three non-null strings with no defaults, each under a
 * JSON key of the same name.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryTimeInfo(
    @Json(name = "date") val date: String,
    @Json(name = "fromTime") val fromTime: String,
    @Json(name = "toTime") val toTime: String
)
