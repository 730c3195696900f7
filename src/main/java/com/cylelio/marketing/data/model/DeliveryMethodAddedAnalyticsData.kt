/*
 * Immutable value holding a delivery method together with the cart's size, total value and list of
 * item strings.
 */
package com.cylelio.marketing.data.model

data class DeliveryMethodAddedAnalyticsData(
    val deliveryMethod: String,
    val cartSize: Int,
    val cartValue: Double,
    val cartItems: List<String>
)
