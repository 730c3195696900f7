package com.cylelio.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The promotion screen reads only the name, as its title.
 */
@JsonClass(generateAdapter = true)
data class ProductsPromotionDetails(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String
)
