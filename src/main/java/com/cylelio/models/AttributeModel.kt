/*
 * Holds an attribute named from the JSON label key; isValid is true only when that label is
 * non-null.
 */
package com.cylelio.models

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class AttributeModel(
    @Json(name = "label")
    val name: String?
): Parcelable {
    fun isValid() = name != null
}
