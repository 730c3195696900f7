/*
 * Describes one store as it arrives in JSON. A Moshi-generated adapter parses it, and it is
 * Parcelable so the same object can be passed between Android components. Only id and name are
 * required; every other field may be absent.
 */
package com.cylelio.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.Asset
import com.cylelio.models.followstores.MinCheckoutAmount
import kotlinx.parcelize.Parcelize

/**
 * Moshi's generated adapter rejects a missing or null id or name, but sets any absent optional key
 * to null.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class CategoryStoreModel(
    @Json(name = "id")
    val id: String,

    @Json(name = "name")
    val name: String,

    @Json(name = "logo")
    val logo: Asset?,

    @Json(name = "badge")
    val badge: String?,

    @Json(name = "deliveryTimeSlot")
    val deliveryTimeSlot: SingleDeliverySlotModel?,

    @Json(name = "minCheckoutAmount")
    val minCheckoutAmount: MinCheckoutAmount?,

    @Json(name = "deliveredByCircle")
    val deliveredByCircle: Boolean?,

    @Json(name = "nextDeliveryDate")
    val nextDeliveryDate: String?,

    @Json(name = "deliveryFee")
    val deliveryFee: Double?,

    @Json(name = "coverImage")
    val coverImage: Asset?
) : Parcelable
