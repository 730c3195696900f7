/*
 * Holds one product as decoded by Moshi's generated adapter from JSON keys of the same names, and
 * is passed between Android components as a Parcelable. Omitted optional keys take the constructor
 * defaults, such as favourite false and stockAvailable true. The getters below derive display
 * values from the raw fields on each read and store nothing.
 */
package com.cylelio.models.followstores

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.CouponBadge
import com.cylelio.models.ProductAttributes
import com.cylelio.models.SingleDeliverySlotModel
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.product.AssetAttributes
import com.cylelio.models.product.Sku
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes only the constructor properties into the Parcel, so image, skusCount and
 * isOutOfStock are recomputed from them after unparcelling.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class ProductModel(
    @Json(name = "id")
    val id: String?,
    @Json(name = "name")
    val name: String,
    @Json(name = "description")
    val description: String?,
    @Json(name = "priceDefault")
    val priceDefault: Double?,
    @Json(name = "salePrice")
    val salePrice: Double?,
    @Json(name = "assets")
    val assets: List<Asset>?,
    @Json(name = "primaryAsset")
    val primaryAsset: Asset?,
    @Json(name = "favourite")
    var favourite: Boolean? = false,
    @Json(name = "productGiftOptions")
    var productGiftOptions: ProductGiftOptions?,
    @Json(name = "defaultSku")
    var defaultSku: Sku?,
    @Json(name = "assetUrl")
    var assetUrl: String?,
    @Json(name = "giftWrappings")
    val giftWrappings: List<StoreGitWrapping>?,
    @Json(name = "category")
    val category : CategoryModel?,
    @Json(name = "stockAvailable")
    val stockAvailable : Boolean = true,
    @Json(name = "badgeCoupon")
    val badgeCoupon:CouponBadge?,
    @Json(name = "store")
    val store:ProductStore?,
    @Json(name = "productAttributesValues") val productAttributesValues: List<ProductAttributes>?,
    @Json(name = "displayTemplate") val displayTemplate: String?,
    @Json(name = "deliveryTimeSlot")val deliveryTimeSlot: SingleDeliverySlotModel?,
    @Json(name = "skusCount") val _skusCount: Int?,
    @Json(name = "ageRestricted") val ageRestricted: Boolean?,
    @Json(name = "verticalId") val verticalId: String?,
    var totalElements: Int?,
    @Json(name = "stockMode") val stockMode: StockMode?,
    @Json(name = "discountBadge") val discountBadge: String? = null,
    @Json(name = "originCountry") val originCountry: AssetAttributes? = null,
    @Json(name = "storageCondition") val storageCondition: AssetAttributes? = null,
    ) : Parcelable {

    // Primary asset URL, falling back to assetUrl
    val image: String?
        get() {
            // If primaryAsset and its url are non-null, that url wins even when assetUrl is also
            // set; a null primaryAsset or url falls through to assetUrl.
            primaryAsset?.url?.let {
                return it
            }
            assetUrl?.let {
                return it
            }
            // Reached only when neither source has a URL, so callers must handle a missing image.
            return null
        }

    val skusCount: Int
        get() {
            // A null or missing skusCount counts as 1 product variant, while an explicit 0 from
            // the server stays 0.
            return _skusCount ?: 1
        }

    val isOutOfStock: Boolean
        get() {
            // Because stockAvailable defaults to true, a product whose JSON omits the key is
            // treated as in stock, and only an explicit false marks it out of stock.
            return !stockAvailable
        }
}
