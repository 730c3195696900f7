/*
 * Declares the Retrofit HTTP endpoints for category product lists, wish and favourite lists,
 * product details and SKUs. Each call is a suspend function returning a Retrofit Response, so
 * callers check the status and a possibly null body themselves, as the paging sources in this
 * package do. The three paged list calls share the pagination_type, page, size and accessed query
 * parameters.
 */
package com.cylelio.productsappservices.data

import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.product.ProductDetailsModel
import com.cylelio.models.product.Sku
import com.cylelio.network.model.Envelope
import retrofit2.Response
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface ProductsApi {

    /**
     * Retrofit leaves out store-id when storeId is null, adds each filters entry as its own query
     * parameter, and repeats accessed once per element.
     */
    @GET("api/categories/{catId}/products")
    suspend fun getProductsForCategory(
        @Path("catId") catId: String,
        @Query("pagination_type") paginationType: String = "page",
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("store-id") storeId: String?,
        @QueryMap filters: Map<String, String>,
        @Query("accessed") accessed: List<Int>?
    ): Response<Envelope<List<ProductModel>>>

    @GET("api/categories/{catId}/all-related-products")
    suspend fun getAllRelatedProducts(
        @Path("catId") catId: String,
        @Query("pagination_type") paginationType: String = "page",
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("store-id") storeId: String?,
        @QueryMap filters: Map<String, String>,
        @Query("accessed") accessed: List<Int>?
    ): Response<Envelope<List<ProductModel>>>

    @GET("api/customers/wished-products")
    suspend fun getWishedProducts(): Response<List<ProductModel>>

    /**
     * The Unit body is not read, so success is judged from the status alone. unWishProduct deletes
     * the same resource by skuId.
     */
    @POST("api/skus/{skuId}/wishers")
    suspend fun wishProduct(@Path("skuId") skuId: String): Response<Unit>

    @DELETE("api/skus/{skuId}/wishers")
    suspend fun unWishProduct(@Path("skuId") skuId: String): Response<Unit>

    @GET("api/products/deeplink/{product_id}")
    suspend fun getProductDeeplinkDetails(
        @Path("product_id") productId: String,
        @Query("sku-id") skuId: String?,
        @Query("itemCode") itemCode: String?,
        @Query("capacity") capacity: String?,
    ): Response<ProductDetailsModel>

    /**
     * Takes the same optional sku-id, itemCode and capacity filters as the deeplink variant, and
     * null values are left out of the URL.
     */
    @GET("api/products/{product_id}")
    suspend fun getProductDetails(
        @Path("product_id") productId: String,
        @Query("sku-id") skuId: String?,
        @Query("itemCode") itemCode: String?,
        @Query("capacity") capacity: String?,
    ): Response<ProductDetailsModel>

    @GET("api/customers/favourite-products")
    suspend fun getFavorites(): Response<List<ProductModel>>

    /**
     * Favouring is keyed by product id, while wishing is keyed by SKU id.
     */
    @POST("api/products/{product_id}/favorers")
    suspend fun favorProduct(@Path("product_id") productId: String): Response<Unit>

    @DELETE("api/products/{product_id}/favorers")
    suspend fun unFavorProduct(@Path("product_id") productId: String): Response<Unit>

    @GET("api/products/{productId}/related-products")
    suspend fun getSimilarProducts(
        @Path("productId") productId: String,
        @Query("pagination_type") paginationType: String = "page",
        @Query("page") page: Int,
        @Query("size") size: Int,
        @Query("accessed") accessed: List<Int>?
    ): Response<Envelope<List<ProductModel>>>

    /**
     * Unlike the list endpoints, this takes no paging parameters, yet it still wraps the SKU list
     * in an Envelope.
     */
    @GET("api/products/{id}/skus")
    suspend fun getProductSkuList(
        @Path("id") productId: String
    ): Response<Envelope<List<Sku>>>

}
