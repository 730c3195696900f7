/*
 * Implements RatingsRepository on top of RatingsAPI. getRatingsReasons unwraps the Response itself
 * and throws on failure, while the other three methods pass the Response to result() and return
 * its ResultModel.
 */
package com.cylelio.cart.data

import com.cylelio.cart.domain.repositories.RatingsRepository
import com.cylelio.models.orders.RatingChipsModel
import com.cylelio.models.orders.RatingsUnratedNextModel
import com.cylelio.models.orders.SubmitRatingsModel
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.model.ResultModel
import com.cylelio.network.result

class RatingsRepositoryImpl(
    private val api: RatingsAPI,
) : RatingsRepository {

    override suspend fun getRatingsReasons(ratingCount: Int): List<RatingChipsModel> = api.getRatingsReasons(ratingCount)
        .let {
            // A status outside 200–299 throws NetworkError carrying the HTTP code and the message
            // from getErrorMessage.
            if (!it.isSuccessful) {
                throw NetworkError(it.code(), it.getErrorMessage())
            }
            // A successful response with a null body throws NoContent instead of returning an
            // empty list.
            it.body() ?: throw NoContent
        }

    override suspend fun getRatingsUnratedNext(): ResultModel<RatingsUnratedNextModel> {
        return api.getRatingsUnratedNext().result()
    }

    override suspend fun submitRatings(orderID: String, model: SubmitRatingsModel): ResultModel<Unit> {
        return api.submitRatings(orderID, model).result()
    }

    override suspend fun skipRatings(orderID: String): ResultModel<Unit> {
        return api.skipRatings(orderID).result()
    }

}
