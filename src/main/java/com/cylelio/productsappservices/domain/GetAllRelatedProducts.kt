/*
 * Builds a paged stream of products for a category, filter map and optional store by handing the
 * caller's PagingConfig to a Paging Pager whose sources come from the repository.
 */
package com.cylelio.productsappservices.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.ProductModel
import kotlinx.coroutines.flow.Flow

class GetAllRelatedProducts(
  private val productsRepository: ProductsRepository,
  private val dispatchers: AppCoroutineDispatchers,
) : PagingInteractor<GetAllRelatedProducts.Params, ProductModel>() {
  data class Params(
    val categoryId: String,
    val filters: Map<String, String>,
    val storeId: String?,
    override val pagingConfig: PagingConfig,
  ) : Parameters<ProductModel>

  override fun createObservable(params: Params): Flow<PagingData<ProductModel>> {
    return Pager(
      config = params.pagingConfig,
      pagingSourceFactory = {
        productsRepository.getAllRelatedProducts(
          categoryId = params.categoryId,
          filters = params.filters,
          storeId = params.storeId,
          pageSize = params.pagingConfig.pageSize,
          dispatcher = dispatchers.io
        )
      }
    )
      .flow
  }
}
