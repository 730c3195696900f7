/*
 * Marks one product as a favorite by passing its id to the repository, with the call run on the io
 * dispatcher.
 */
package com.cylelio.productsappservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class FavorProductUseCase(
  private val productsRepository: ProductsRepository,
  private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<FavorProductUseCase.Params, Unit>() {
  data class Params(
    val productId: String,
  )

  /**
   * withContext suspends the caller until the repository call finishes on io.
   */
  override suspend fun doWork(params: Params) = withContext(dispatchers.io) {
    productsRepository.favorProduct(productId = params.productId)
  }
}
