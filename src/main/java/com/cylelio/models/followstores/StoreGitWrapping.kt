/*
 * Pairs a GiftWrapping with an id and a price for JSON and parceling; selected is mutable and
 * skipped by JSON, so parsed instances start unselected.
 */
package com.cylelio.models.followstores

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class StoreGitWrapping(

    @Json(name = "giftWrapping") val giftWrapping: GiftWrapping,

    @Json(name = "id") val id: String?,

    @Json(name = "price") val price: Double,

    // Not read from or written to JSON
    @Transient var selected: Boolean = false
) : Parcelable {

}
