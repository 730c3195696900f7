/*
 * Holds an order status read from JSON: a required label, plus an optional completion flag and
 * value.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoreOrderStatus(
    @Json(name = "localizedLabel") val localizedLabel: String,
    @Json(name = "completed") val completed: Boolean?,
    @Json(name = "value") var value: String?,
)
