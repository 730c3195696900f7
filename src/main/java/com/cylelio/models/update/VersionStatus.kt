/*
 * Holds the optional message, title and update label of a version status, parsed by Moshi and
 * passable as an Android Parcelable.
 */
package com.cylelio.models.update

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class VersionStatus(
    @Json(name = "message")
    val message: String?,

    @Json(name = "title")
    val title: String?,

    @Json(name = "updateLabel")
    val updateLabel: String?,
) : Parcelable
