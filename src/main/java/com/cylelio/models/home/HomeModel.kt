/*
 * Data record decoded from JSON by Moshi: id, name, store, priceDefault and giftOptions are
 * required, while description, assets, primaryAsset, defaultSku and shortLink may be null.
 */
package com.cylelio.models.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.Asset
import com.cylelio.models.product.Sku

/**
 * favourite, assets, primaryAsset and defaultSku are var, so they can be reassigned after
 * decoding.
 */
@JsonClass(generateAdapter = true)
data class HomeModel(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String?,
    @Json(name = "store") val store: HomeStore,
    @Json(name = "priceDefault") val priceDefault: Double,
    @Json(name = "giftOptions") val giftOptions: GiftOptionsSettings,
    @Json(name = "favourite") var favourite: Boolean,
    @Json(name = "assets") var assets: List<Asset>?,
    @Json(name = "primaryAsset") var primaryAsset: Asset?,
    @Json(name = "defaultSku") var defaultSku: Sku?,
    @Json(name = "shortLink") val shortLink: String?
    )
