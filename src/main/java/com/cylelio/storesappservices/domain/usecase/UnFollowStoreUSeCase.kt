/*
 * Unfollows a store by id through StoreRepository.unFollowStore, run on the io dispatcher, and
 * hands back the repository's nullable StoreModel.
 */
package com.cylelio.storesappservices.domain.usecase

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.StoreModel
import com.cylelio.storesappservices.domain.repo.StoreRepository
import kotlinx.coroutines.withContext

class UnFollowStoreUSeCase  constructor(
    private val repository: StoreRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<UnFollowStoreUSeCase.Params, StoreModel?>() {
    /**
     * A null result from the repository is passed straight to the caller, not treated as an error
     * here.
     */
    override suspend fun doWork(params: Params): StoreModel? {
        return withContext(dispatchers.io) {
            repository.unFollowStore(params.storeId)
        }
    }

    /**
     * The store id is not validated before use.
     */
    data class Params(val storeId: String)
}
