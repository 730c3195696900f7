/*
 * Searches one store's products by passing a query, store id and extra string map to
 * StoreRepository.searchProductsInStore on the io dispatcher, returning its product list
 * unchanged.
 */
package com.cylelio.storesappservices.domain.usecase

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.ProductModel
import com.cylelio.storesappservices.domain.repo.StoreRepository
import kotlinx.coroutines.withContext

class SearchInStoreProductsUseCase  constructor(
    private val repository: StoreRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<SearchInStoreProductsUseCase.Params, List<ProductModel>>() {
    override suspend fun doWork(params: Params): List<ProductModel> {
        // The switch to dispatchers.io keeps the repository search off the caller's dispatcher.
        return withContext(dispatchers.io) {
            repository.searchProductsInStore(params.query, params.storeId, params.queries)
        }
    }

    /**
     * The fields go to the repository in declared order; an empty query or map is not rejected
     * here.
     */
    data class Params(val query: String, val storeId: String, val queries: Map<String, String>)
}
