/*
 * Fetches the SKU list for one product ID as a single suspending result. It runs the repository
 * call inside withContext on dispatchers.io and returns its Envelope unchanged.
 */
package com.cylelio.productsappservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.product.Sku
import com.cylelio.network.model.Envelope

import kotlinx.coroutines.withContext

class GetSkusListForProductUseCase constructor(
    private val productsRepository: ProductsRepository,
    private val dispatchers: AppCoroutineDispatchers) : ResultInteractor<GetSkusListForProductUseCase.Params, Envelope<List<Sku>>>() {

    /**
     * withContext suspends the caller until the repository returns, and any exception from the
     * repository propagates out of doWork.
     */
    override suspend fun doWork(params: Params) = withContext(dispatchers.io) {
        productsRepository.getProductSkuList(params.productId)
    }

    data class Params(val productId:String)
}
