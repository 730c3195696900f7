/*
 * Holds a checkout payment result; only paymentMethodType is non-null, so JSON lacking it fails to
 * parse.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EffectivePayment(
    @Json(name = "paymentId")
    val paymentId: String?,
    @Json(name = "paymentMethodType")
    val paymentMethodType: String,
    @Json(name = "redirectURL")
    val redirectURL: String?
)
