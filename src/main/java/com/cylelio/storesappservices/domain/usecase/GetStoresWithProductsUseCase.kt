/*
 * Loads one page of stores together with their products by calling
 * StoreRepository.getStoresWithProducts on the io dispatcher. The caller supplies the page through
 * Params, and doWork returns the repository's Envelope as is.
 */
package com.cylelio.storesappservices.domain.usecase

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.StoreModel
import com.cylelio.network.model.Envelope
import com.cylelio.storesappservices.domain.repo.StoreRepository
import kotlinx.coroutines.withContext

class GetStoresWithProductsUseCase  constructor(
    private val repository: StoreRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<GetStoresWithProductsUseCase.Params, Envelope<List<StoreModel>>>() {
    override suspend fun doWork(params: Params): Envelope<List<StoreModel>> {
        // withContext moves the repository call onto dispatchers.io and suspends the caller until
        // it finishes.
        return withContext(dispatchers.io) {
            repository.getStoresWithProducts(params.page)
        }
    }

    /**
     * The page is forwarded without any range check, so zero or negative values reach the
     * repository.
     */
    data class Params(val page: Int)
}
