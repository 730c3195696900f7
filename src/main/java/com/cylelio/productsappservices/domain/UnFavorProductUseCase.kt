/*
 * Marks a product as no longer a favorite: doWork passes the productId from Params to the
 * repository and runs that call on the io dispatcher.
 */
package com.cylelio.productsappservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class UnFavorProductUseCase constructor(
    private val productsRepository: ProductsRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<UnFavorProductUseCase.Params, Unit>() {

    override suspend fun doWork(params: Params) {
        // withContext suspends the caller until the repository call finishes, and rethrows any
        // exception it throws.
        withContext(dispatchers.io) {
            productsRepository.unFavorProduct(params.productId)
        }
    }

    data class Params(
        val productId: String
    )
}
