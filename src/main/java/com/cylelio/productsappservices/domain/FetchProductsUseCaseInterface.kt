/*
 * Declares one suspend fetch of a product page by optional category, query map and store plus an
 * accessed list, returning an enveloped result list.
 */
package com.cylelio.productsappservices.domain

import com.cylelio.models.followstores.ProductModel
import com.cylelio.network.model.Envelope
import com.cylelio.network.model.ResultModel

interface FetchProductsUseCaseInterface {
  suspend fun doWork(
    catId: String?,
    page: Int,
    queries: MutableMap<String, String>?,
    storeId: String?,
    accessed: List<Int>
  ): ResultModel<Envelope<MutableList<ProductModel>>>
}
