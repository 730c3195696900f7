/*
 * Holds an asset's numeric id and its URL, both required in JSON.
 */
package com.cylelio.models.coupons

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AssetDTO(
  @Json(name = "id")
  val id: Int,
  @Json(name = "url")
  val url: String
)
