/*
 * Describes one cart order line that Moshi maps to and from JSON and that can pass between Android
 * components as a Parcelable. id, actualQty, salePrice, savingRatio and status may be null, while
 * sku, qty, price and total must be present.
 */
package com.cylelio.models.cart

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class OrderLine(
  @Json(name = "id")
  val id: String?,
  @Json(name = "sku")
  val sku: CartSku,
  @Json(name = "actualQty")
  val qty: Int,
  @Json(name = "qty")
  val actualQty: Int?,
  @Json(name = "price")
  val price: Double,
  @Json(name = "salePrice")
  val salePrice: Double?,
  @Json(name = "total")
  val total: Double,
  @Json(name = "savingRatio")
  val savingRatio: Double?,
  @Json(name = "status")
  val status: String?
) : Parcelable
