package com.cylelio.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.ProductModel

/**
 * The recent-items section: the products of the customer's recent orders under one title.
 */
@JsonClass(generateAdapter = true)
data class RecentOrderProductModel(
    @Json(name = "contentType")
    val contentType: String?,
    @Json(name = "presentation")
    val presentation: SectionPresentation?,
    @Json(name = "content")
    val content: Content
) {
    @JsonClass(generateAdapter = true)
    data class Content(
        @Json(name = "title")
        val title: String? = null,
        @Json(name = "items")
        val items: List<ProductModel>
    )
}
