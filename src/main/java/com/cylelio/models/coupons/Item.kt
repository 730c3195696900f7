/*
 * Holds one item as read from JSON: id, name, price, optional sale price, an on-sale flag, its
 * asset and its category name.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Item(
  @Json(name = "id")
  val id: Int,
  @Json(name = "name")
  val name: String,
  @Json(name = "price")
  val price: Double,
  @Json(name = "salePrice")
  val salePrice: Double?,
  @Json(name = "onSale")
  val onSale: Boolean,
  @Json(name = "assetDTO")
  val assetDTO: AssetDTO,
  @Json(name = "categoryName")
  val categoryName: String
)
