/*
 * Moshi-serialized params holding only a required id, as JSON key id.
 */
package com.cylelio.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteSkuParams(
    @Json(name = "id")
    val id: String
)
