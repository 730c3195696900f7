/*
 * Declares the Retrofit endpoints for promotions, using relative paths resolved against the
 * Retrofit base URL. The available-promotions listing returns an RxJava Observable. The detail
 * fetches and the item lists are suspend functions returning a raw Response, which callers turn
 * into ResultModel with result(). The paged lists share the pagination_type, page and size query
 * parameters. Product items also merge a filter map into the query string and send the accessed
 * ids as repeated "accessed" parameters, one per element.
 */
package com.cylelio.promotionsappservices.data

import com.cylelio.models.ProductsPromotionDetails
import com.cylelio.models.PromotionParentItem
import com.cylelio.models.StoresPromotionDetails
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.network.model.Envelope
import com.cylelio.promotionsappservices.util.PromotionPageType
import io.reactivex.Observable
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PromotionsApi {
    /**
     * Both values go out as query parameters, and a null pageEntityId leaves that parameter out of
     * the URL.
     */
    @GET("api/promotions/search")
    fun getAvailablePromotions(
        @Query("displayPage") pageType: PromotionPageType,
        @Query("displayPageEntityId") pageEntityId: String?
    ): Observable<Response<Envelope<List<PromotionParentItem>> >>

    /**
     * The promotion id fills the {promotion-id} path segment and is URL-encoded by Retrofit.
     */
    @GET("api/promotions/product-promotions/{promotion-id}")
    suspend fun fetchProductPromotionDetails(
        @Path("promotion-id") promotionId: String,
    ): Response<ProductsPromotionDetails>

    // api/promotions/product-promotions/{promotionId}/items?page=15&size=10
    @GET("api/promotions/product-promotions/{promotionId}/items")
    suspend fun getProductsPromotion(
        @Path("promotionId") promotionId: String,
        @Query("pagination_type") paginationType: String = "page",
        @Query("page") page: Int,
        @Query("size") size: Int,
        @QueryMap filters: Map<String, String>?,
        @Query("accessed") accessed: List<Int>
    ): Response<Envelope<List<ProductModel> >>

    /**
     * Mirrors the product details call but returns store promotion details.
     */
    @GET("api/promotions/store-promotions/{promotion-id}")
    suspend fun fetchStorePromotionDetails(
        @Path("promotion-id") promotionId: String
    ): Response<StoresPromotionDetails>

    /**
     * Unlike the product items, this takes no filter map and no accessed list, and pagination_type
     * defaults to "page".
     */
    @GET("api/promotions/store-promotions/{promotionId}/items")
    suspend fun getStoresPromotion(
        @Path("promotionId") promotionId: String,
        @Query("pagination_type") paginationType: String = "page",
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<Envelope<List<StoreModel> >>

    /**
     * Not tied to a promotion, so there is no path parameter, only the paging query values.
     */
    @GET("api/recent-items")
    suspend fun getRecentOrders(
        @Query("pagination_type") paginationType: String = "page",
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Response<Envelope<List<ProductModel> >>

    /**
     * This is the only paged call whose pagination_type has no default and must be given by the
     * caller. The queries map is merged into the query string as extra parameters.
     */
    @GET("api/promotions/category-promotions/{promotionId}/items")
    suspend fun getCategoryPromotionItems(
        @Path("promotionId") promotionId: String,
        @Query("pagination_type") paginationType: String,
        @Query("page") page: Int,
        @Query("size") size: Int,
        @QueryMap queries: Map<String, String>?,
    ): Response<Envelope<List<CategoryModel> >>

}
