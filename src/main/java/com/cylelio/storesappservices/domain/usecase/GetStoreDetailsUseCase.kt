/*
 * Loads one store's details: doWork moves to dispatchers.io, calls repository.getStoreDetails with
 * Params.storeId, and returns the StoreModel or null as the repository gives it.
 */
package com.cylelio.storesappservices.domain.usecase

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.StoreModel
import com.cylelio.storesappservices.domain.repo.StoreRepository
import kotlinx.coroutines.withContext

class GetStoreDetailsUseCase(
    private val repository: StoreRepository,
    private val  dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<GetStoreDetailsUseCase.Params, StoreModel?>() {

    override suspend fun doWork(params: Params): StoreModel? {
        // Running on dispatchers.io keeps the repository call off the caller's dispatcher.
        return withContext(dispatchers.io) {
            repository.getStoreDetails(params.storeId)
        }
    }
    data class Params(val storeId:String)
}
