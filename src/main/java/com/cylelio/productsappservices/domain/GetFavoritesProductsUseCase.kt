/*
 * Loads the favorite products list from the repository on the io dispatcher; it takes no input, so
 * callers pass Unit as params.
 */
package com.cylelio.productsappservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.ProductModel
import kotlinx.coroutines.withContext

class GetFavoritesProductsUseCase(
  private val productsRepository: ProductsRepository,
  private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<Unit, List<ProductModel>>() {
  override suspend fun doWork(params: Unit): List<ProductModel> = withContext(dispatchers.io) {
    productsRepository.getFavorites()
  }
}
