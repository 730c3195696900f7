/*
 * Bundles an id, an integer icon value and two strings, parsed from JSON and passed as a
 * Parcelable.
 */
package com.cylelio.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A plain class, not a data class, so equality is by reference and there is no copy().
 */
@JsonClass(generateAdapter = true)
@Parcelize
class DeleteDialogConfigModel(
    @Json(name = "idToBeDeleted")
    val idToBeDeleted: String,
    @Json(name = "deleteIcon")
    val deleteIcon: Int,
    @Json(name = "deleteMessage")
    val deleteMessage: String,
    @Json(name = "deleteButton")
    val deleteButton: String
) : Parcelable
