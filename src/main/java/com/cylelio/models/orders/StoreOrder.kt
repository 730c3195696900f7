/*
 * Store order fields for the generated Moshi adapter. id, total, store and referenceNumber are
 * required. The other four may be null or absent, and the "deliveryinfo" key is spelled all in
 * lowercase.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.followstores.StoreModel

@JsonClass(generateAdapter = true)
data class StoreOrder(

  @Json(name = "id")
  val id: String,

  @Json(name = "total")
  val total: Double,

  @Json(name = "store")
  val store: StoreModel,

  @Json(name = "referenceNumber")
  val referenceNumber: String,

  @Json(name = "estimatedDeliveryDate")
  val estimatedDeliveryDate: String?,

  @Json(name = "status")
  val status: StoreOrderStatus?,

  @Json(name = "deliveryinfo")
  val deliveryinfo: DeliveryTimeInfo?,

  @Json(name = "verticalId")
  val verticalId: String?
)
