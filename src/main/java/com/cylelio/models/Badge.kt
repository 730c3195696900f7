/*
 * Carries two optional texts, compact and details, read from same-named JSON keys and passable as
 * a Parcelable.
 */
package com.cylelio.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Badge(
    @Json(name = "compact")
    val compact: String?,
    @Json(name = "details")
    val details: String?
): Parcelable
