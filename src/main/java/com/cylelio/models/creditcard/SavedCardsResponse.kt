/*
 * Top-level saved-cards payload: an optional customer and an optional list of cards.
 */
package com.cylelio.models.creditcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class SavedCardsResponse(
    @Json(name = "customer")
    val customer: CircleCreditCustomer?,
    @Json(name = "cards")
    val cards: List<CircleSavedCard>?,
)
