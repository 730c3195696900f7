/*
 * Builds a paged stream of products for a search query within a vertical, optionally narrowed by
 * category, store and extra key-value queries. Params carries these filters and the paging config,
 * and createObservable turns them into a Pager fed by repository paging sources.
 */
package com.cylelio.searchservices.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.ProductModel
import kotlinx.coroutines.flow.Flow

class SearchProducts(
    private val repository: SearchRepository,
    private val dispatchers: AppCoroutineDispatchers
) : PagingInteractor<SearchProducts.Params, ProductModel>() {
    override fun createObservable(params: Params): Flow<PagingData<ProductModel>> {
        // The factory lambda builds a fresh source whenever Paging asks, since an invalidated
        // PagingSource cannot be reused.
        return Pager(
            config = params.pagingConfig,
            pagingSourceFactory = {
                repository.searchProducts(
                    query = params.query,
                    categoryId = params.categoryId,
                    storeId = params.storeId,
                    verticalId = params.verticalId,
                    queries = params.queries,
                    dispatcher = dispatchers.io
                )
            }
        ).flow
    }

    /**
     * categoryId and storeId default to null and queries to empty, so only query, verticalId and
     * pagingConfig are required.
     */
    data class Params(
        val query: String,
        val categoryId: String? = null,
        val storeId: String? = null,
        val verticalId: String,
        val queries: Map<String, String> = emptyMap(),
        override val pagingConfig: PagingConfig
    ) : PagingInteractor.Parameters<ProductModel>
}
