/*
 * Carries an actual delivery date and a reference number, both of which may be null.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingsUnratedNextModel(
  @Json(name = "actualDeliveryDate")
  val actualDeliveryDate : String?,
  @Json(name = "referenceNumber")
  val referenceNumber : String?
)
