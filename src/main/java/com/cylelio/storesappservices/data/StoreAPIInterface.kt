/*
 * Declares the Retrofit endpoints the store repository calls: reading stores and their categories,
 * following or unfollowing a store, searching a store's products and sending a recommendation.
 * Each method suspends and returns the raw Response, so the caller checks the status code and the
 * null body itself.
 */
package com.cylelio.storesappservices.data

import com.cylelio.models.StoreCategoriesModel
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.network.model.Envelope
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface StoreAPIInterface {

    /**
     * Query values go into the URL in parameter order, so page 3 with size 20 sends
     * ?pagination_type=page&page=3&size=20.
     */
    @GET("api/stores/stores-with-products")
    @JvmSuppressWildcards
    suspend fun getStoresWithProducts(
        @Query("pagination_type") paginationType: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<Envelope<List<StoreModel>>>

    @GET("api/stores/{storeId}")
    @JvmSuppressWildcards
    suspend fun getStoreDetails(
        @Path("storeId") storeId: String
    ): Response<StoreModel>

    /**
     * This and unFollowStore share one path and differ only by HTTP method, POST to follow and
     * DELETE to unfollow.
     */
    @POST("api/stores/{store_id}/follow")
    @JvmSuppressWildcards
    suspend fun followStore(
        @Path("store_id") storeId: String,
    ): Response<StoreModel>

    @DELETE("api/stores/{store_id}/follow")
    @JvmSuppressWildcards
    suspend fun unFollowStore(
        @Path("store_id") storeId: String,
    ): Response<StoreModel>

    /**
     * The path placeholder id is filled from the argument named store, and each map entry is sent
     * as an extra query parameter next to query.
     */
    @GET("api/_search/stores/{id}/products")
    @JvmSuppressWildcards
    suspend fun searchProductsInStore(
        @Path("id") store: String,
        @Query("query") query: String,
        @QueryMap queries: Map<String, String>
    ): Response<List<ProductModel>>

    /**
     * A Unit response type means no reply model is expected.
     */
    @POST("api/recommended-stores")
    @JvmSuppressWildcards
    suspend fun recommendStore(
        @Body jsonObject: JSONObject,
    ): Response<Unit>

    /**
     * Callers that leave out the flag, as the repository does, send withProductsSample=false.
     */
    @GET("api/stores/{id}/categories")
    @JvmSuppressWildcards
    suspend fun getStoreCategories(
        @Path("id") storeId: String,
        @Query("withProductsSample") withProductsSample: Boolean = false
    ): Response<List<StoreCategoriesModel>>

}
