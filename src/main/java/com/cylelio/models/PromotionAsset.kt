/*
 * Moshi-read asset whose url may be null or absent.
 */
package com.cylelio.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PromotionAsset(
    @Json(name = "url")
    val url: String?
)
