/*
 * Shipment fields for the generated Moshi adapter. Only deliveryAddress is declared non-null, so
 * it must be present and non-null in the JSON.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.addresses.AddressModel

@JsonClass(generateAdapter = true)
data class Shipment(

  @Json(name = "id")
  val id: String?,

  @Json(name = "deliveryAddress")
  val deliveryAddress: AddressModel,

  @Json(name = "deliveryDate")
  val deliveryDate: String?
)
