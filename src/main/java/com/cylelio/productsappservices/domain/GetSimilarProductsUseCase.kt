/*
 * Produces a paged stream of products similar to one product ID. createObservable wraps a Pager
 * around a factory that asks the repository for a new paging source each time one is needed. The
 * factory passes the config's page size and dispatchers.io along.
 */
package com.cylelio.productsappservices.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.ProductModel

import kotlinx.coroutines.flow.Flow

class GetSimilarProductsUseCase constructor(
  private val productsRepository: ProductsRepository,
  private val dispatchers: AppCoroutineDispatchers
) : PagingInteractor<GetSimilarProductsUseCase.Params, ProductModel>() {

  /**
   * One PagingConfig drives both the Pager and the page size handed to the repository, so the two
   * stay in step when the config changes.
   */
  override fun createObservable(params: Params): Flow<PagingData<ProductModel>> {
    return Pager(
      config = params.pagingConfig,
      pagingSourceFactory = {
        productsRepository.getSimilarProducts(params.productId, params.pagingConfig.pageSize, dispatchers.io)
      }
    ).flow
  }

  data class Params(
    val productId: String,
    override val pagingConfig: PagingConfig
  ) : PagingInteractor.Parameters<ProductModel>
}
