/*
 * Carries an optional title and description, both read from same-named JSON keys by Moshi.
 */
package com.cylelio.models.verticals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ComingSoon(
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
)
