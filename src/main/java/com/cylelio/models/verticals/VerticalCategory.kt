package com.cylelio.models.verticals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A category shown on a multi-store vertical's landing page.
 */
@JsonClass(generateAdapter = true)
data class VerticalCategory(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String?
)
