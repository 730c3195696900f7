/*
 * Carries the price, quantity and SKU for adding a cart item, each under a same-named JSON key.
 */
package com.cylelio.models.cart

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddingItemParams(
    @Json(name = "price")
    val price: Double,
    @Json(name = "qty")
    val qty: Int,
    @Json(name = "sku")
    val sku: AddingItemSkuParams,
)
