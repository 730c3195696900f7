/*
 * Holds a minimum checkout amount setting: an on flag and a numeric value.
 */
package com.cylelio.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MinCheckoutAmount(
  @Json(name = "on")
  val on: Boolean,
  @Json(name = "value")
  val value: Double
)
