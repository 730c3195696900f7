/*
 * Bundles one checkout's delivery, cart, payment and coupon details as an immutable value.
 */
package com.cylelio.marketing.data.model

/**
 * Only cardType may be omitted, and it then defaults to an empty string.
 */
data class PaymentTypeAnalyticsData(
    val deliveryMethod: String,
    val cartSize: Int,
    val cartValue: Double,
    val cartItems: List<String>,
    val paymentMethod: String,
    val coupon: String,
    val cardType: String? = ""
)
