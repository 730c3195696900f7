/*
 * Immutable item record with id, name, regular and sale price, and stock count.
 */
package com.cylelio.marketing.data.model

data class SkuAnalyticsData(
    val id:String,
    val name:String,
    val price:Double,
    val salePrice:Double,
    val stockQuantity:Int
)
