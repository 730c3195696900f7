/*
 * Fetches a store's categories on dispatchers.io through repository.getStoreCategories and returns
 * the nullable list unchanged.
 */
package com.cylelio.storesappservices.domain.usecase

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.StoreCategoriesModel
import com.cylelio.storesappservices.domain.repo.StoreRepository
import kotlinx.coroutines.withContext

class GetStoreCategoriesUseCase(
    private val repository: StoreRepository,
    private val  dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<FollowStoreUseCase.Params, List<StoreCategoriesModel>?>() {

    /**
     * The input type is FollowStoreUseCase.Params, so callers build that class with the store id,
     * and its storeId is passed on as the categories id.
     */
    override suspend fun doWork(params: FollowStoreUseCase.Params): List<StoreCategoriesModel>? {
        return withContext(dispatchers.io) {
            repository.getStoreCategories(params.storeId)
        }
    }
    data class Params(val storeId:String)
}
