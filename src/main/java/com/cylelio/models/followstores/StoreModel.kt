/*
 * Holds one store's profile, products and delivery settings, decoded from JSON by Moshi and sent
 * between Android components as a Parcelable. Only id and name are non-null, so all other keys may
 * be missing or null in the JSON.
 */
package com.cylelio.models.followstores

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.SingleDeliverySlotModel
import kotlinx.parcelize.Parcelize

/**
 * Moshi's generated adapter throws when id or name is absent or null. Parcelize writes every
 * constructor property, including later changes to the var fields such as follow or
 * followersCount.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class StoreModel(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String,
    @Json(name = "bio") val bio: String?,
    @Json(name = "primaryAddress") val primaryAddress: PrimaryAddress?,
    @Json(name = "products") var products: List<ProductModel>?,
    @Json(name = "productsCount") val productsCount: Int?,
    @Json(name = "followersCount") var followersCount: Int?,
    @Json(name = "assets") var assets: List<Asset>?,
    @Json(name = "follow") var follow: Boolean?,
    @Json(name = "logo") var logo: Asset?,
    @Json(name = "hideGiftReceipt") var hideGiftReceipt: Boolean?,
    @Json(name = "nextDeliveryDate") var nextDeliveryDate: String?,
    @Json(name = "estimatedDeliveryDate") var estimatedDeliveryDate: String?,
    @Json(name = "shortLink") val shortLink: String?,
    @Json(name = "deliveryTimeSlot") val deliveryTimeSlot: SingleDeliverySlotModel?,
    @Json(name = "minCheckoutAmount") val minCheckoutAmount: MinCheckoutAmount?,
    @Json(name = "deliveryFee") val deliveryFee: Double?,
    @Json(name = "deliveredByCircle") val deliveredByCircle: Boolean?,
    @Json(name = "verticalId") val verticalId: String?,
) : Parcelable
