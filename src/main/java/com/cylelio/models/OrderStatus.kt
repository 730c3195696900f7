/*
 * Holds one order status entry parsed from JSON by a Moshi-generated adapter; it is not
 * Parcelable, so it cannot go into a Bundle directly.
 */
package com.cylelio.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderStatus(
    @Json(name = "id")
    val id: Int,
    @Json(name = "title")
    val title: String,
    @Json(name = "desc")
    val desc: String,
    @Json(name = "complete")
    val complete: Boolean,
    @Json(name = "currentStatusIndex")
    val currentStatusIndex: Int,
)
