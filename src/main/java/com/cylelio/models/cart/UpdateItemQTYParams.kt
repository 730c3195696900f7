/*
 * Request body for changing a cart item's quantity; Moshi serializes it and id is optional.
 */
package com.cylelio.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateItemQTYParams(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "qty")
    val qty: Int,
    @Json(name = "sku")
    val sku: UpdateQTYSku
)
