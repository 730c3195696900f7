/*
 * Pairs two required strings, read from and written to the JSON keys "from" and "to".
 */
package com.cylelio.models.verticals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WorkingHours(
    @Json(name = "from") val from: String,
    @Json(name = "to") val to: String
)
