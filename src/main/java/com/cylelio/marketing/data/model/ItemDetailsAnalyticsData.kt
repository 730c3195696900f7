/*
 * Immutable value describing a single item by name, category and category id, cost, id, store name
 * and description.
 */
package com.cylelio.marketing.data.model

data class ItemDetailsAnalyticsData(
    val itemName: String,
    val itemCategory: String,
    val itemCategoryId: String,
    val itemCost: Double,
    val itemId: String,
    val storeName: String,
    val itemDesc: String
)
