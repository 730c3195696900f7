/*
 * Declares the order-rating operations: submitting or skipping the rating for one order ID,
 * fetching the next unrated order, and loading reason chips for a rating count.
 */
package com.cylelio.cart.domain.repositories

import com.cylelio.models.orders.RatingChipsModel
import com.cylelio.models.orders.RatingsUnratedNextModel
import com.cylelio.models.orders.SubmitRatingsModel
import com.cylelio.network.model.ResultModel

interface RatingsRepository {

    suspend fun submitRatings(orderID: String, model: SubmitRatingsModel): ResultModel<Unit>

    suspend fun getRatingsUnratedNext(): ResultModel<RatingsUnratedNextModel>

    suspend fun getRatingsReasons(ratingCount: Int): List<RatingChipsModel>

    suspend fun skipRatings(orderID: String): ResultModel<Unit>
}
