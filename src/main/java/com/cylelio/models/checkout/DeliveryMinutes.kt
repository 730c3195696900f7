/*
 * Pairs a minutes value and a zone id, both strings that may be null.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeliveryMinutes(
    @Json(name = "minutes") val minutes: String?,
    @Json(name = "zoneId") val zoneId: String?
)
