/*
 * Declares the Retrofit HTTP calls for categories; each suspend method returns the raw Response so
 * the caller checks the status and body.
 */
package com.cylelio.categoriesappservices.data

import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.categories.CategoryWithItems
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface CategoriesEndpoints {

    /**
     * storeId may be null, and Retrofit leaves a null query parameter out of the URL.
     */
    @GET("api/categories/{id}/tree")
    suspend fun getCategoryDetails(@Path("id") id: String, @Query("store-id") storeId: String?): Response<CategoryModel>

    @GET("api/categories/{id}/children-with-products")
    suspend fun getCategoryDetailsWithItems(@Path("id") id: String): Response<List<CategoryWithItems>>
}
