/*
 * Turns a category ID, a filter map, an optional store ID and a paging config into a stream of
 * paged product data. createObservable builds a Pager whose factory asks the repository for a
 * paging source. It passes along the config's page size and dispatchers.io.
 */
package com.cylelio.productsappservices.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.ProductModel

class GetProductsByCategory constructor(private val productsRepository: ProductsRepository,
                                        private val dispatchers: AppCoroutineDispatchers) : PagingInteractor<GetProductsByCategory.Params, ProductModel>() {

    /**
     * The lambda is the Pager's source factory, so it runs again whenever a new paging source is
     * needed, such as after the previous one is invalidated. A config page size of 20 reaches the
     * repository as 20.
     */
    override fun createObservable(params: Params)
        = Pager(params.pagingConfig) {
        productsRepository.getProductsForCategory(params.categoryId, params.filters, params.storeId, params.pagingConfig.pageSize, dispatchers.io)
    }.flow

    /**
     * storeId may be null, and the filters map goes to the repository unchanged.
     */
    data class Params(val categoryId: String, val filters: Map<String, String>, val storeId: String?, override val pagingConfig: PagingConfig) : PagingInteractor.Parameters<ProductModel>
}
