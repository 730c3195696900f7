/*
 * Implements PromotionsRepository on top of PromotionsApi. The paging methods build a new
 * PagingSource on each call. Paging 3 needs this, because an invalidated source can't be reused,
 * and each new product source starts with an empty accessed list. The suspend methods await a
 * single request and convert its Response with result(). The available-promotions Observable maps
 * every emitted Response the same way.
 */
package com.cylelio.promotionsappservices.data

import com.cylelio.models.ProductsPromotionDetails
import com.cylelio.models.PromotionParentItem
import com.cylelio.models.StoresPromotionDetails
import com.cylelio.models.categories.CategoryModel
import com.cylelio.network.model.Envelope
import com.cylelio.network.model.ResultModel
import com.cylelio.network.result
import com.cylelio.promotionsappservices.domain.PromotionsRepository
import com.cylelio.promotionsappservices.util.PromotionPageType
import io.reactivex.Observable
import kotlinx.coroutines.CoroutineDispatcher

class PromotionsRepositoryImpl(
    private val api: PromotionsApi
) : PromotionsRepository {
    /**
     * Each call returns a fresh source, so state from a previous paging generation does not carry
     * over.
     */
    override fun getProductsPromotionItems(
        promotionId: String,
        pageSize: Int,
        filters: Map<String, String>,
        dispatcher: CoroutineDispatcher
    ): ProductsPromotionDataSource {
        // The dispatcher is passed in so each load switches to it inside the data source.
        return ProductsPromotionDataSource(api, promotionId, pageSize, filters, dispatcher)
    }

    override fun getStoresPromotionItems(
        promotionId: String,
        pageSize: Int,
        dispatcher: CoroutineDispatcher,
    ): StoresPromotionDataSource {
        return StoresPromotionDataSource(api, promotionId, pageSize, dispatcher)
    }

    /**
     * result() turns the Retrofit Response into a ResultModel, so callers branch on Success or
     * Failure instead of checking HTTP codes.
     */
    override suspend fun getStorePromotionDetails(promotionId: String): ResultModel<StoresPromotionDetails> {
        return api.fetchStorePromotionDetails(promotionId).result()
    }

    override suspend fun getProductPromotionInfo(promotionId: String): ResultModel<ProductsPromotionDetails> {
        return api.fetchProductPromotionDetails(promotionId).result()
    }

    /**
     * The conversion runs per emission inside map, leaving threading to the caller's subscribeOn
     * and observeOn.
     */
    override fun getAvailablePromotions(
        pageType: PromotionPageType,
        pageEntityId: String?
    ): Observable<ResultModel<Envelope<List<PromotionParentItem>>>> {
        return api.getAvailablePromotions(pageType, pageEntityId).map { it.result() }
    }

    override fun getRecentOrderItems(
        promotionId: String,
        pageSize: Int,
        dispatcher: CoroutineDispatcher
    ): RecentOrdersDataSource {
        return RecentOrdersDataSource(
            api,
            pageSize,
            dispatcher
        )
    }

    /**
     * Fetches a single page directly instead of through a PagingSource. The size is fixed at 20,
     * pagination_type is fixed to "page", and the caller chooses the page number.
     */
    override suspend fun getCategoriesPromotionItems(
        promotionId: String,
        page: Int,
        queries: Map<String, String>?
    ): ResultModel<Envelope<List<CategoryModel>>> {
        return api.getCategoryPromotionItems(promotionId, "page", page = page, size = 20, queries = queries).result()
    }
}
