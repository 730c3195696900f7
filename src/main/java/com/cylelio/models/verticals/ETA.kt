/*
 * Holds an optional arrival estimate read from the JSON key etaMinutes.
 */
package com.cylelio.models.verticals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ETA(
    @Json(name = "etaMinutes")
    val eta: String?,
)
