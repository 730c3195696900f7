/*
 * Holds one store promotion read from JSON: a required id and name, and an optional code,
 * description and asset list.
 */
package com.cylelio.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StoresPromotionDetails(
    @Json(name = "id")
    val id: String,
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "assets")
    var assets: List<PromotionAsset>?
)
