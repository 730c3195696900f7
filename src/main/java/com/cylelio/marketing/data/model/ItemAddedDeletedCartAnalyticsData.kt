/*
 * Immutable value pairing one item's SKU data, quantity, identity, name and category with the
 * cart's size, value and item list, plus store name and currency; data-class equality and copy
 * include the nested SKU object.
 */
package com.cylelio.marketing.data.model

data class ItemAddedDeletedCartAnalyticsData(
    val sku: SkuAnalyticsData,
    val itemQty: Int,
    val cartSize: Int,
    val cartValue: Double,
    val cartItems: List<String>,
    val storeName: String,
    val itemId: String,
    val itemName: String,
    val itemCategory: String,
    val itemCategoryId: String,
    val currency: String
)
