/*
 * Carries an order's cart totals, fees, store count and optional customer, coupon and wallet
 * details, and has Moshi generate its JSON adapter.
 */
package com.cylelio.models.orders

import com.squareup.moshi.JsonClass
import com.cylelio.models.cart.CouponDiscount
import com.cylelio.models.cart.Customer

/**
 * Every property has a default, so the JSON may leave out any key; noStores defaults to 1, not 0.
 */
@JsonClass(generateAdapter = true)
@Deprecated(message = "WE need to remove this, it is only used in the track order and we will replace it with payment summary")
data class CartTotalInfo(
    val qty: Int = 0,
    val shippingFee: Double = 0.0,
    val originalTotal: Double = 0.0,
    val total: Double = 0.0,
    val subtotal: Double = 0.0,
    val noStores: Int = 1,
    val canceledItemPrice: Double = 0.0,
    val minOrder: Double = 0.0,
    val customer: Customer? = null,
    val couponDiscount: CouponDiscount? = null,
    val walletUsedAmount: Double? = null
)
