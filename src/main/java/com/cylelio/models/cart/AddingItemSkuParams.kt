/*
 * Carries a SKU id and price, each under a same-named JSON key.
 */
package com.cylelio.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddingItemSkuParams(
    @Json(name = "id")
    val id: String,
    @Json(name = "price")
    val price: Double,
)
