/*
 * Holds the cart part of a checkout as Moshi reads it from JSON: order lines, which must be
 * present, plus an optional first-order flag, reference, payment summary, customer and
 * free-delivery remainder.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.cart.Customer
import com.cylelio.models.cart.OrderLine
import com.cylelio.models.cart.PaymentSummary

@JsonClass(generateAdapter = true)
data class Cart(
    @Json(name = "orderLines") val orderLines: List<OrderLine>,
    @Json(name = "firstOrder") val firstOrder: Boolean?,
    @Json(name = "referenceNumber") val referenceNumber: String?,
    @Json(name = "paymentSummary") val paymentSummary: PaymentSummary?,
    @Json(name = "customer") val customer: Customer?,
    @Json(name = "freeDeliveryThresholdRemaining") val freeDeliveryThresholdRemaining: Double?
)
