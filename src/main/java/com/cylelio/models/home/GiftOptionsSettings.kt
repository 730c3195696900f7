/*
 * Immutable record of gift options read from and written to JSON by Moshi: an id, three gift flags
 * and a wrapping price, all required and non-null.
 */
package com.cylelio.models.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GiftOptionsSettings (
    @Json(name = "id") val id: String,
    @Json(name = "allowGiftReceipt") val allowGiftReceipt: Boolean,
    @Json(name = "allowGiftMessage") val allowGiftMessage: Boolean,
    @Json(name = "allowGiftWrapping") val allowGiftWrapping: Boolean,
    @Json(name = "giftWrappingPrice") val giftWrappingPrice: Double
)
