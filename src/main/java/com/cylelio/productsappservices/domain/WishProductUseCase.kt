/*
 * Marks a SKU as wished: doWork passes the skuId from Params to the repository and runs that call
 * on the io dispatcher.
 */
package com.cylelio.productsappservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class WishProductUseCase constructor(
    private val productsRepository: ProductsRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<WishProductUseCase.Params, Unit>() {

    override suspend fun doWork(params: Params) {
        // The caller stays suspended until wishProduct returns, and any exception it throws is
        // rethrown out of doWork.
        withContext(dispatchers.io) {
            productsRepository.wishProduct(params.skuId)
        }
    }

    data class Params(
        val skuId:String
    )
}
