/*
 * Coupon code and discount amount; JSON may omit either key and get the default.
 */
package com.cylelio.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CouponDiscount(
        @Json(name = "code")
        val code: String = "",

        @Json(name = "value")
        val value: Double = 0.0
)
