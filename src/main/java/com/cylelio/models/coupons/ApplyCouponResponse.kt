/*
 * Describes the result of applying a coupon. It has a required success flag and eligible and
 * remaining amounts that default to 0.0 when absent. It also has optional error text and optional
 * eligible and non-eligible item data.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ApplyCouponResponse(
    @Json(name = "success") val success:Boolean,
    @Json(name = "eligibleAmount") val eligibleAmount: Double? = 0.0,
    @Json(name = "remainingAmount") val remainingAmount: Double? = 0.0,
    @Json(name = "errorDetails") val errorDetails:String?,
    @Json(name = "eligibleItems") val eligibleItems: List<Item>?,
    @Json(name = "nonEligibleItems") val nonEligibleItems: NonEligibleItem?
)
