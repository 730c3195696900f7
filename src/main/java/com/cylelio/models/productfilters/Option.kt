/*
 * Holds one filter option: its GlobalOption, an optional id, a required value and a mutable
 * selected flag.
 */
package com.cylelio.models.productfilters

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Option(
    @Json(name = "globalOption")
    val globalOption: GlobalOption,
    @Json(name = "id")
    val id: String?,
    @Json(name = "value")
    val value: String,
    @Json(name = "selected")
    var selected: Boolean
)
