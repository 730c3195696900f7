/*
 * Models a submitted purchase order as it is read from JSON, with its totals, shipment, payment
 * details and an optional customer.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.cart.Customer

/**
 * Moshi builds this adapter at compile time, and each JSON key matches its property name. A
 * missing non-null field with no default fails parsing, while customer defaults to null and can be
 * set later.
 */
@JsonClass(generateAdapter = true)
data class PurchaseOrder(
    @Json(name = "id") val id: String,
    @Json(name = "submitDate") val submitDate: String,
    @Json(name = "total") val total: Double,
    @Json(name = "referenceNumber") val referenceNumber: String,
    @Json(name = "shipment") val shipment: Shipment,
    @Json(name = "customer") var customer: Customer? = null,
    @Json(name = "shippingFees") val shippingFees: Double,
    @Json(name = "totalItemsCount") val totalItemsCount: Int,
    @Json(name = "effectivePayment") val effectivePayment: EffectivePayment,
    @Json(name = "paymentMethodsLocalizedLabel") val paymentMethodsLocalizedLabel: String?,
    @Json(name = "paymentSummaries") val paymentSummaries: List<ExtraPaymentSummary>,
)
