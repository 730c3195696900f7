package com.cylelio.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.ProductModel

@JsonClass(generateAdapter = true)
data class PromotionParentItem(
    @Json(name = "description") val description: String,
    @Json(name = "id") val id: String,
    @Json(name = "items") val items: List<PromotionItem>?,

    var products: List<ProductModel>?,
    @Json(name = "name") val name: String,
    @Json(name = "type") val type: String,
    @Json(name = "tag") val tag: String?,
    @Json(name = "presentationStyle") val presentationStyle: CircleConstants.SectionCellStyle?
)
