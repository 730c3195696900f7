/*
 * Pairs an optional landing display type with an optional cell size, both enums read from JSON.
 */
package com.cylelio.models.verticals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DisplayOptions(
    @Json(name = "landingDisplayType")
    val landingDisplayType: LandingDisplayType?,
    @Json(name = "displaySize")
    val displaySize: CellType?,
)
