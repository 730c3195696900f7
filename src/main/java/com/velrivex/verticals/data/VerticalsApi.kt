/*
 * Retrofit service for the vertical endpoints. It has plain GETs for the vertical list, settings,
 * ETA and a vertical's opening check. It also has two paged GETs for a vertical's categories and
 * stores, which wrap their list in an Envelope. Every method is suspend and returns the raw
 * Response, so callers check success and the body themselves.
 */
package com.velrivex.verticals.data

import com.cylelio.models.CategoryStoreModel
import com.cylelio.models.verticals.ETA
import com.cylelio.models.verticals.OpenInfo
import com.cylelio.models.verticals.Settings
import com.cylelio.models.verticals.Vertical
import com.cylelio.models.verticals.VerticalCategory
import com.cylelio.network.model.Envelope

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface VerticalsApi {

    @GET("api/verticals")
    suspend fun getVerticals(): Response<List<Vertical>>

    @GET("api/circle-settings")
    suspend fun getSettings(): Response<Settings>

    @GET("api/verticals/eta")
    suspend fun getETA(): Response<ETA>

    @GET("api/verticals/{id}/check-opening")
    suspend fun getWorkingHours(@Path("id") verticalId: String): Response<OpenInfo>

    /**
     * verticalId fills the path. pagination_type, page and size are sent as query parameters, and
     * Retrofit leaves a null pagging value out of the query.
     */
    @GET("api/verticals/{verticalId}/categories")
    suspend fun getMultiStoreLandingCategories(
        @Path("verticalId") verticalId: String,
        @Query("pagination_type") pagging: String?,
        @Query("page") page: Int,
        @Query("size") pageSize: Int
    ): Response<Envelope<List<VerticalCategory>>>

    @GET("api/verticals/{verticalId}/stores")
    suspend fun getMultiStoreLandingStores(
        @Path("verticalId") verticalId: String,
        @Query("pagination_type") pagging: String?,
        @Query("page") page: Int,
        @Query("size") pageSize: Int
    ): Response<Envelope<List<CategoryStoreModel>>>
}
