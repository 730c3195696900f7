/*
 * Describes one saved payment card as nullable fields mapped to JSON keys. The key "expired" fills
 * isExpired, and the adapter never reads isSelected, so every decoded card starts with false.
 */
package com.cylelio.models.creditcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CircleSavedCard(
    @Json(name = "id")
    val id: String?,
    @Json(name = "brand")
    val brand: String?,
    @Json(name = "last4")
    val last4: String?,
    @Json(name = "expMonth")
    val expMonth: String?,
    @Json(name = "expYear")
    val expYear: String?,
    @Json(name = "image")
    val image: String?,
    @Json(name = "expired")
    val isExpired: Boolean?,
    @Json(name = "isDefault")
    val isDefault: Boolean?,
    @Transient
    val isSelected: Boolean? = false
)
