package com.cylelio.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.ProductStore
import com.cylelio.models.product.Sku

/**
 * A product as a promotion lists it; toProduct turns it into a ProductModel for the product cards.
 */
@JsonClass(generateAdapter = true)
data class PromotionItem(
    @Json(name = "assetUrl") val assetUrl: String,
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "defaultSku") val defaultSku: Sku?,
    @Json(name = "stockAvailable") val sAvailable: Boolean?,
    @Json(name = "badgeCoupon") val badgeCoupon: CouponBadge?,
    @Json(name = "store") val store: ProductStore?,
    @Json(name = "productAttributesValues") val productAttributesValues: List<ProductAttributes>?,
    @Json(name = "displayTemplate") val displayTemplate: String?,
    @Json(name = "skusCount") val _skusCount: Int?,
    @Json(name = "mirror") val mirror: Boolean?,
    @Json(name = "verticalId") val verticalId: String?
) {
    /**
     * Absent stock information reads as in stock, as it does for ProductModel.
     */
    val stockAvailable: Boolean
        get() = sAvailable ?: true
}
