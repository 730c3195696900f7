/*
 * Follows a store: doWork switches to dispatchers.io, calls repository.followStore with the id
 * from Params, and returns its StoreModel, null included.
 */
package com.cylelio.storesappservices.domain.usecase

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.StoreModel
import com.cylelio.storesappservices.domain.repo.StoreRepository
import kotlinx.coroutines.withContext

class FollowStoreUseCase(
    private val repository: StoreRepository,
    private val  dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<FollowStoreUseCase.Params, StoreModel?>() {

    override suspend fun doWork(params: Params): StoreModel? {
        // The withContext call suspends the caller until the repository call finishes, then
        // returns that call's value.
        return withContext(dispatchers.io) {
            repository.followStore(params.storeId)
        }
    }
    data class Params(val storeId:String)
}
