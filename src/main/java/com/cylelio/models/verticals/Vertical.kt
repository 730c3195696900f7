package com.cylelio.models.verticals

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.Asset

/**
 * id and type are required; canDeliver comes from the JSON key "valid".
 */
@JsonClass(generateAdapter = true)
data class Vertical(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String?,
    @Json(name = "primaryAsset")
    val primaryAsset: Asset?,
    @Json(name = "type")
    val type: VerticalType,
    @Json(name = "valid")
    val canDeliver: Boolean?,
    @Json(name = "featuredImage")
    val featuredImage: Asset? = null,
    @Json(name = "caption")
    val caption: String? = null,
    @Json(name = "featuredIcon")
    val featuredIcon: Asset? = null,
    @Json(name = "displayOptions")
    val displayOptions: DisplayOptions? = null,
    @Json(name = "comingSoon")
    val comingSoon: ComingSoon? = null,
    @Json(name = "openInfo")
    val openInfo: OpenInfo? = null,
)
