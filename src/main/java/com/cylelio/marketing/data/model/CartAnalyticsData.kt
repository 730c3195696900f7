/*
 * Immutable cart snapshot for analytics: size, total value, name lists and currency.
 */
package com.cylelio.marketing.data.model

data class CartAnalyticsData(
    val cartSize: Int,
    val cartValue: Double,
    val cartItems: List<String>,
    val storeNames: List<String>,
    val itemCategories: List<String>,
    val currency: String
)
