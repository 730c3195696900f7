/*
 * Immutable record of one store's delivery date and time, both strings.
 */
package com.cylelio.marketing.data.model

data class DeliveryDetailsAnalyticsData(
    val storeName: String,
    val deliveryDate: String,
    val deliveryTime: String
)
