/*
 * Marks a SKU as no longer wished: doWork passes the skuId from Params to the repository and runs
 * that call on the io dispatcher.
 */
package com.cylelio.productsappservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class UnWishProductUseCase constructor(
    private val productsRepository: ProductsRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<UnWishProductUseCase.Params, Unit>() {

    override suspend fun doWork(params: Params) {
        withContext(dispatchers.io) {
            // This call is keyed by skuId, whereas UnFavorProductUseCase is keyed by productId.
            productsRepository.unWishProduct(params.skuId)
        }
    }

    data class Params(
        val skuId:String
    )
}
