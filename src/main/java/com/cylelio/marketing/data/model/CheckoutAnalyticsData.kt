/*
 * Immutable checkout snapshot for analytics: cart contents, payment method, charges and currency;
 * only coupon may be null.
 */
package com.cylelio.marketing.data.model

data class CheckoutAnalyticsData(
    val cartSize: Int,
    val cartValue: Double,
    val cartItems: List<String>,
    val cartCategories: List<String>,
    val paymentMethod: String,
    val totalCharge: Double,
    val deliveryFee: Double,
    val coupon: String?,
    val currency: String
)
