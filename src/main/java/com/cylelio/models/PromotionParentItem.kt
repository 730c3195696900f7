/*
 * Describes a promotion section holding PromotionItem entries, and turns a single item into a
 * ProductModel.
 */
package com.cylelio.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.followstores.StockMode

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

/**
 * Arguments are passed by position, so reordering ProductModel's parameters shifts values
 * silently. Fields an item lacks get fixed values such as 0.0, null, false, 0 and
 * StockMode.PER_SKU.
 */
fun PromotionItem.toProduct(): ProductModel {
    return ProductModel(
        id,
        name,
        description,
        0.0,
        0.0,
        null,
        null,
        false,
        null,
        defaultSku,
        assetUrl,
        null,
        null,
        stockAvailable,
        badgeCoupon,
        store,
        productAttributesValues,
        displayTemplate,
        null,
        _skusCount,
        false,
        verticalId,
        0,
        StockMode.PER_SKU,
    )
}
