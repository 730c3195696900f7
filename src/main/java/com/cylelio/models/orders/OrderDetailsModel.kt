/*
 * Holds one order's details as read from JSON through Moshi, gathering its lines, store, purchase
 * order, status, delivery data and money amounts into one immutable value.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.cart.CouponDiscount
import com.cylelio.models.cart.OrderLine
import com.cylelio.models.followstores.StoreModel

@JsonClass(generateAdapter = true)
data class OrderDetailsModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "total")
    val total: Double,
    @Json(name = "grandTotal")
    val grandTotal: Double,
    @Json(name = "orderLines")
    val orderLines: List<OrderLine>,
    @Json(name = "store")
    val store: StoreModel,
    @Json(name = "purchaseOrder")
    val purchaseOrder: PurchaseOrder,
    @Json(name = "referenceNumber")
    val referenceNumber: String,
    @Json(name = "status")
    val status: StoreOrderStatus,
    @Json(name = "estimatedDeliveryDate")
    val estimatedDeliveryDate: String,
    @Json(name = "shippingFees")
    val shippingFees: Double,
    @Json(name = "refund")
    val refund: Double,
    @Json(name = "discount")
    val discount: CouponDiscount?,
    @Json(name = "deliveryinfo")
    val deliveryinfo: DeliveryTimeInfo?,
    @Json(name = "freeDelivery")
    val freeDelivery: Boolean = false,
    @Json(name = "statusPhase")
    val statusPhase: String?
)
