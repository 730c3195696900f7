/*
 * Holds one option's id and name, both required, as read from JSON.
 */
package com.cylelio.models.productfilters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalOption(
    @Json(name = "id")
    val id: String,
    @Json(name = "name")
    val name: String
)
