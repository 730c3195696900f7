/*
 * Loads the wished products with no input, switching to dispatchers.io for the repository call and
 * returning its list as is.
 */
package com.cylelio.productsappservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.ProductModel

import kotlinx.coroutines.withContext

class GetWishesProductsUseCase constructor(
  private val productsRepository: ProductsRepository,
  private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<Unit, List<ProductModel>>() {

  /**
   * Callers pass Unit, and nothing from it reaches the repository.
   */
  override suspend fun doWork(params: Unit) = withContext(dispatchers.io) {
    productsRepository.getWishedProducts()
  }
}
