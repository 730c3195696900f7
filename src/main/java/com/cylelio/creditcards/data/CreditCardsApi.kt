/*
 * Retrofit endpoints for a customer's saved cards: list them, delete one, or mark one as default.
 */
package com.cylelio.creditcards.data

import com.cylelio.models.creditcard.SavedCardsResponse
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CreditCardsApi {

    @GET("api/customers/saved-cards")
    suspend fun getSavedCards(): Response<SavedCardsResponse>

    /**
     * Both card actions send the card id as the card-id query parameter.
     */
    @DELETE("api/customers/saved-cards")
    suspend fun deleteCard(@Query("card-id") cardId: String): Response<Unit>

    @POST("api/customers/saved-cards/default")
    suspend fun makeCardDefault(@Query("card-id") cardId: String): Response<Unit>
}
