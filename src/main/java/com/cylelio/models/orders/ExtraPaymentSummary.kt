/*
 * Carries an extra payment's label, method, amount and a coupons AssetDTO, each nullable so that
 * any may be absent from the JSON.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.coupons.AssetDTO

@JsonClass(generateAdapter = true)
data class ExtraPaymentSummary(
  @Json(name = "paymentMethodLocalizedLabel")
  val paymentMethodLocalizedLabel: String?,
  @Json(name = "paymentMethod")
  val paymentMethod: String?,
  @Json(name = "amount")
  val amount: Double?,
  @Json(name = "assetDTO")
  val assetDTO: AssetDTO?
)
