/*
 * Retrofit declarations for the order-rating endpoints: fetch reasons for a ratingCount, fetch the
 * next unrated order, and submit or skip a rating for an order id. Each call is a suspend function
 * returning the raw Response, which leaves status checks to the caller.
 */
package com.cylelio.cart.data

import com.cylelio.models.orders.RatingChipsModel
import com.cylelio.models.orders.RatingsUnratedNextModel
import com.cylelio.models.orders.SubmitRatingsModel

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface RatingsAPI {

    @GET("api/orders/ratings/{ratingCount}/reasons")
    suspend fun getRatingsReasons(
        @Path("ratingCount") ratingCount: Int
    ): Response<List<RatingChipsModel>>

    @GET("api/orders/ratings/unrated/next")
    suspend fun getRatingsUnratedNext(): Response<RatingsUnratedNextModel>

    @POST("api/orders/ratings/{orderID}")
    suspend fun submitRatings(
        @Path("orderID") orderID: String,
        @Body model: SubmitRatingsModel
    ): Response<Unit>

    @POST("api/orders/ratings/{orderID}/skip")
    suspend fun skipRatings(
        @Path("orderID") orderID: String
    ): Response<Unit>

}
