/*
 * Holds one payment entry read from JSON keys of the same names, where the label and isCOD flag
 * must be present but paymentId and paymentMethodType may be null.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EffectivePayment(
  @Json(name="paymentId")
  val paymentId: String?,
  @Json(name="paymentMethodType")
  val paymentMethodType: String?,
  @Json(name="paymentMethodLocalizedLabel")
  val paymentMethodLocalizedLabel: String,
  @Json(name="isCOD")
  val isCOD: Boolean
)
