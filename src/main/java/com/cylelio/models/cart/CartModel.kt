/*
 * Holds a cart's customer, reference number, order lines, payment summary, minimum checkout amount
 * and remaining free-delivery threshold. Every field is nullable, so any of them may be absent.
 */
package com.cylelio.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CartModel(
    @Json(name = "customer") val customer: Customer?,
    @Json(name = "referenceNumber") val referenceNumber: String?,
    @Json(name = "orderLines") val orderLines: List<OrderLine>?,
    @Json(name = "paymentSummary") val paymentSummary: PaymentSummary?,
    @Json(name = "minCheckoutAmount") val minCheckoutAmount: Double?,
    @Json(name = "freeDeliveryThresholdRemaining") val freeDeliveryThresholdRemaining: Double?,
)
