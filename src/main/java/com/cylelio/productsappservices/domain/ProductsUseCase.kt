/*
 * Builds a paged product stream for a category, handing the queries map, the optional store ID,
 * the page size and dispatchers.io to the repository's category paging source. Its flow matches
 * GetProductsByCategory's, with the map named queries instead of filters.
 */
package com.cylelio.productsappservices.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig

import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.ProductModel

class ProductsUseCase constructor(private val productsRepository: ProductsRepository,
                                  private val dispatchers: AppCoroutineDispatchers) : PagingInteractor<ProductsUseCase.Params, ProductModel>() {

    /**
     * Pager calls this factory for every new paging source it needs, so each refresh gets a fresh
     * source from getProductsForCategory.
     */
    override fun createObservable(params: Params)
        = Pager(params.pagingConfig) {
        productsRepository.getProductsForCategory(params.categoryId, params.queries, params.storeId, params.pagingConfig.pageSize, dispatchers.io)
    }.flow

    data class Params(val categoryId: String, val queries: Map<String, String>, val storeId: String?, override val pagingConfig: PagingConfig) : PagingInteractor.Parameters<ProductModel>
}
