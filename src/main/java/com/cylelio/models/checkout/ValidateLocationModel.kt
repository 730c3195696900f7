/*
 * Holds the one required boolean read from the JSON key "safe".
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateLocationModel(
    @Json(name = "safe") val safe: Boolean,
)
