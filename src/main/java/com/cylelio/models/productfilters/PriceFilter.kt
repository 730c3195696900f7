/*
 * Holds a titled price range, from and to, with a mutable selected flag; every field except title
 * has a default.
 */
package com.cylelio.models.productfilters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PriceFilter(
    @Json(name = "title")
    val title: String,
    @Json(name = "from")
    val from: Int = 0,
    @Json(name = "to")
    val to: Int = 0,
    @Json(name = "selected")
    var selected: Boolean = false
)
