/*
 * Holds a rating chip label in English and Arabic, both required strings.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RatingChipsModel(
  @Json(name = "english")
  val english : String,
  @Json(name = "arabic")
  val arabic : String
)
