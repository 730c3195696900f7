package com.cylelio.promotionsappservices.domain

import androidx.paging.PagingSource
import com.cylelio.models.ProductsPromotionDetails
import com.cylelio.models.PromotionParentItem
import com.cylelio.models.StoresPromotionDetails
import com.cylelio.models.categories.CategoryModel
import com.cylelio.models.followstores.ProductModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.network.model.Envelope
import com.cylelio.network.model.ResultModel
import com.cylelio.promotionsappservices.util.PromotionPageType
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Repository that defines available functions to communicate with Data Sources in order to
 * retrieve promotion related information
 */
interface PromotionsRepository {
    /**
     * Retrieves a list of available promotions for a given page type
     * @return Observable of [ResultModel] containing all currently available promotions
     */
    fun getAvailablePromotions(
        pageType: PromotionPageType,
        pageEntityId: String?,
    ): Observable<ResultModel<Envelope<List<PromotionParentItem>>>>

    /**
     * Retrive a list of basic information for categories within a promotion [promotionId]
     */
    suspend fun getCategoriesPromotionItems(
        promotionId: String,
        page: Int,
        queries: Map<String, String>?
    ): ResultModel<Envelope<List<CategoryModel>>>

    /**
     * Retrive a list of basic information for stores within a promotion [promotionId]
     */
    fun getStoresPromotionItems(
        promotionId: String,
        pageSize: Int,
        dispatcher: CoroutineDispatcher
    ): PagingSource<Int, StoreModel>

    /**
     * Retrive a list of basic information for products within a promotion [promotionId]
     */
    fun getProductsPromotionItems(
        promotionId: String,
        pageSize: Int,
        filters: Map<String, String>,
        dispatcher: CoroutineDispatcher
    ): PagingSource<Int, ProductModel>

    /**
     * Retrive all relevant information for a specific promotion id [promotionId]
     */
    suspend fun getStorePromotionDetails(promotionId: String): ResultModel<StoresPromotionDetails>

    /**
     * Retrive all relevant information for a specific promotion id [promotionId]
     */
    suspend fun getProductPromotionInfo(promotionId: String): ResultModel<ProductsPromotionDetails>

    /**
     * Retrive the items in an order based on the given promotion id [promotionId]
     */
    fun getRecentOrderItems(
        promotionId: String,
        pageSize: Int,
        dispatcher: CoroutineDispatcher
    ): PagingSource<Int, ProductModel>
}
