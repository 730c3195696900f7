/*
 * Immutable record of one purchase: cart size and amounts, payment method, coupon, currency, item
 * and store name lists, and a first-order flag.
 */
package com.cylelio.marketing.data.model

data class PurchaseAnalyticsData(
    val cartSize:Int,
    val cartValue:Double,
    val totalValue:Double,
    val totalCharge:Double,
    val deliveryFee:Double,
    val paymentMethod:String,
    val cartItemsNames:List<String>,
    val cartItemsCategories:List<String>,
    val storesNames:List<String>,
    val coupon:String,
    val currency:String,
    val firstOrder:Boolean,
)
