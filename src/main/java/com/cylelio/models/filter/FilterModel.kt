/*
 * Describes one filter option; all four properties are non-null, and selected alone is mutable.
 */
package com.cylelio.models.filter

import android.graphics.drawable.Drawable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterModel (

    @param:Json(name = "title")
    val title: String,

    @param:Json(name = "icon")
    val icon: Drawable,

    @param:Json(name = "type")
    val type: String,

    @param:Json(name = "selected")
    var selected: Boolean
)
