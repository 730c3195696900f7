/*
 * Holds a rating submission: a numeric rating, a list of RatingChipsModel reasons and a comment,
 * all required.
 */
package com.cylelio.models.orders

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitRatingsModel(
    @Json(name = "rating")
    val rating: Int,
    @Json(name = "reasons")
    val reasons: List<RatingChipsModel>,
    @Json(name = "comment")
    val comment: String
)
