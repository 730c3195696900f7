/*
 * Checkout request body: wallet and coupon-removal flags are required, while the coupon may be
 * null.
 */
package com.cylelio.cart.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConsolidatedCheckoutInput(
    @Json(name = "useWallet") val useWallet: Boolean,
    @Json(name = "coupon") val coupon: String?,
    @Json(name = "removeCoupon") val removeCoupon: Boolean
)
