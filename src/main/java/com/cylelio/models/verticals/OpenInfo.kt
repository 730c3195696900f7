package com.cylelio.models.verticals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Whether the vertical takes orders now; title and description explain a closed one.
 */
@JsonClass(generateAdapter = true)
data class OpenInfo(
    @Json(name = "open")
    val open: Boolean,
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
)
