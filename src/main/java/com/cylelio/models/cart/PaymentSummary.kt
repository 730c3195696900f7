/*
 * Holds a cart's payment totals, read from JSON with renamed keys: "discount" fills
 * couponDiscount, "total" fills subTotal and "grandTotal" fills total.
 */
package com.cylelio.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PaymentSummary(
    @Json(name = "discount")
    val couponDiscount: CouponDiscount?,
    @Json(name = "total") val subTotal: Double,
    @Json(name = "grandTotal") val total: Double,
    @Json(name = "deliveryFees") val deliveryFees: Double?,
    @Json(name = "freeDelivery") val freeDelivery: Boolean?,
    @Json(name = "walletUsedAmount") val walletUsedAmount: Double?,
    @Json(name = "totalAfterWalletDeduction") val totalAfterWalletDeduction: Double?,
    @Json(name = "saleDiscount") val saleDiscount: Double?,

    ) {
    /**
     * True only when subTotal is strictly positive, so 0.0, a negative amount or NaN all give
     * false.
     */
    val isValid: Boolean get() = subTotal > 0
}
