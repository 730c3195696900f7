/*
 * Fetches product details by id and optional sku, item code and capacity on the io dispatcher,
 * choosing between the repository's plain and deeplink lookups; both receive all four values
 * unchanged.
 */
package com.cylelio.productsappservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.product.ProductDetailsModel
import kotlinx.coroutines.withContext

class GetProductDetailsUseCase(
  val productsRepository: ProductsRepository,
  private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<GetProductDetailsUseCase.Params, ProductDetailsModel>() {
  data class Params(
    val productId: String,
    val skuId: String?,
    val itemCode: String?,
    val capacity: String?
  )

  override suspend fun doWork(params: Params): ProductDetailsModel = withContext(dispatchers.io) {
    // Deeplink lookup is used whenever an item code or a capacity is given
    if (params.itemCode.isNullOrEmpty() && params.capacity.isNullOrBlank()) {
      productsRepository.getProductDetails(
        params.productId,
        params.skuId,
        params.itemCode,
        params.capacity
      )
    } else {
      productsRepository.getProductDetailsDeeplink(
        params.productId,
        params.skuId,
        params.itemCode,
        params.capacity
      )
    }
  }
}
