/*
 * Declares the Retrofit GET endpoint for product search and returns the raw Response, so callers
 * can check status and body themselves.
 */
package com.cylelio.searchservices.data

import com.cylelio.models.followstores.ProductModel
import com.cylelio.network.model.Envelope
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * ProductsDataSource does not pass size, so each page asks for 10 items.
 */
const val SEARCH_PRODUCT_PAGE_SIZE_SMALL: Int = 10

interface SearchApi {
    @GET("api/_search/products")
    suspend fun searchProducts(
        @Query("pagination_type") paginationType: String = "page",
        @Query("size") size: Int = SEARCH_PRODUCT_PAGE_SIZE_SMALL,
        @Query("page") page: Int,
        @Query("query") query: String,
        @Query("category-id") categoryId: String?,
        @Query("store-id") storeId: String?,
        @Query("vertical-id") verticalId: String?,
        @QueryMap queries: Map<String, @JvmSuppressWildcards String>,
    ): Response<Envelope<List<ProductModel>>>
}
