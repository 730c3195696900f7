/*
 * Wraps a Cart with optional payment methods, wallet and wallet-used flag; cart is required and
 * has no null default.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.payment.PaymentType

@JsonClass(generateAdapter = true)
data class ConsolidatedCheckout(
    @Json(name = "cart") val cart: Cart,
    @Json(name = "paymentMethods") val paymentMethods: List<PaymentType>?,
    @Json(name = "wallet") val wallet: Wallet?,
    @Json(name = "walletUsed") val walletUsed: Boolean?
)
