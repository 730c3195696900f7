/*
 * Supplies product search results to Paging 3, one page per call, keyed by a zero-based page
 * number. load switches to the injected dispatcher and calls SearchApi.searchProducts with the
 * filters fixed at construction plus the current key. It copies the response's totalElements onto
 * each returned product and wraps them in a Page. A missing body, a non-success status or any
 * thrown error becomes LoadResult.Error. Paging only moves forward, since prevKey is always null.
 */
package com.cylelio.searchservices.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylelio.models.followstores.ProductModel
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.isLastPositionWithoutEnvelop
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

internal class ProductsDataSource(
    private val api: SearchApi,
    private val query: String,
    private val categoryId: String?,
    private val storeId: String?,
    private val verticalId: String,
    private val queries: Map<String, @JvmSuppressWildcards String>,
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, ProductModel>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductModel> =
        withContext(dispatcher) {
            try {
                // The first load has no key, so it fetches page 0.
                val page = params.key ?: 0

                val networkResponse = api.searchProducts(
                    page = page,
                    query = query,
                    categoryId = categoryId,
                    storeId = storeId,
                    verticalId = verticalId,
                    queries = queries,
                )

                if (networkResponse.isSuccessful) {
                    // A success status with a null body throws NoContent, which the catch below
                    // turns into LoadResult.Error.
                    val data = networkResponse.body() ?: throw NoContent

                    // apply sets the field on each product in place and keeps the same list; a
                    // null content list gives an empty page.
                    val items = data.content.orEmpty().apply {
                        forEach { product ->
                            product.totalElements = data.totalElements
                        }
                    }

                    val responseData = LoadResult.Page(
                        data = items,
                        prevKey = null,
                        nextKey = if (data.isLastPositionWithoutEnvelop()) null else {
                            page.plus(1)
                        }
                    )

                    responseData
                } else {
                    throw NetworkError(
                        networkResponse.code(),
                        networkResponse.getErrorMessage()
                    )
                }
            } catch (e: Throwable) {
                // Both NoContent and NetworkError thrown above land here, so load reports failures
                // as a result rather than throwing.
                LoadResult.Error(e)
            }
        }

    /**
     * A null refresh key makes a refreshed source start again from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductModel>): Int? = null
}
