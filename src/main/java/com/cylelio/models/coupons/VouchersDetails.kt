/*
 * Holds a voucher's full terms as decoded from JSON: discount and purchase limits, an expiry
 * string, and the cart items it excludes, each of which may carry an image asset. All fields are
 * nullable.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The key nonIllegibleCategories fills notValidCartItem, whose entries may be null. notValidOn is
 * Any?, so Moshi's default mapping decides whether it arrives as a map, list, string, number or
 * boolean.
 */
@JsonClass(generateAdapter = true)
data class VouchersDetails(

    @Json(name = "code")
    val code: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "maxDiscount")
    val maxDiscount: Double?,
    @Json(name = "minPurchase")
    val minPurchase: Double?,
    @Json(name = "nonIllegibleCategories")
    val notValidCartItem: List<NotValidCartItem?>?,
    @Json(name = "notValidOn")
    val notValidOn: Any?,
    @Json(name = "validTill")
    val validTill: String?,

    )
{
    /**
     * Describes one excluded product by its price, sale flag and category name.
     */
    @JsonClass(generateAdapter = true)
    data class NotValidCartItem(
        @Json(name = "assetDTO")
        val assetDTO: AssetDTO?,
        @Json(name = "categoryName")
        val categoryName: String?,
        @Json(name = "id")
        val id: Int?,
        @Json(name = "name")
        val name: String?,
        @Json(name = "onSale")
        val onSale: Boolean?,
        @Json(name = "price")
        val price: Double?
    ) {
        @JsonClass(generateAdapter = true)
        data class AssetDTO(
            @Json(name = "id")
            val id: Int?,
            @Json(name = "url")
            val url: String?
        )
    }
}
