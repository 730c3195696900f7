/*
 * Moshi reads a store: id must be present, name may be missing or null.
 */
package com.cylelio.models.home

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class HomeStore(
    @Json(name = "id") val id: String,
    @Json(name = "name") val name: String?
)
