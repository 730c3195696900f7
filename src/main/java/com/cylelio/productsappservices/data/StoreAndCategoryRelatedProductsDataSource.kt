/*
 * Pages through related products for one category, optionally narrowed to a store and filters,
 * keyed by an integer page number. Each load sends the page number and size with the accessed list
 * from the previous response, then stores the new list, so pages from one instance build on each
 * other in load order.
 */
package com.cylelio.productsappservices.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylelio.models.followstores.ProductModel
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.isLastPositionWithoutEnvelop
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class StoreAndCategoryRelatedProductsDataSource(
    val api: ProductsApi,
    val categoryId: String,
    val filters: Map<String, String>,
    val storeId: String?,
    val pageSize: Int,
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, ProductModel>() {

    /**
     * Sent with every request and replaced by each successful response's accessed list; a response
     * without one resets it to empty.
     */
    var cachedAccessedList: List<Int> = arrayListOf()
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductModel> {
        return withContext(dispatcher) {
            // The first load has no key, so paging starts at page 0.
            val page = params.key ?: 0
            try {
                // The second parameter of the API call is left at its default value
                val response = api.getAllRelatedProducts(
                    categoryId,
                    page = page,
                    size = pageSize,
                    storeId = storeId,
                    filters = filters,
                    accessed = cachedAccessedList
                )
                if (response.isSuccessful) {
                    val body = response.body() ?: throw NoContent
                    cachedAccessedList = body.accessed ?: arrayListOf()
                    // Copies the response's total onto every product so each item carries it.
                    body.content?.forEach { it.totalElements = body.totalElements }
                    // Paging runs forward only: prevKey is always null, and nextKey is page + 1
                    // until the body reports its last position, e.g. loading page 2 yields nextKey
                    // 3.
                    LoadResult.Page(
                        data = body.content ?: emptyList(),
                        prevKey = null,
                        nextKey = if (body.isLastPositionWithoutEnvelop()) null else page + 1
                    )
                } else {
                    throw NetworkError(response.code(), response.getErrorMessage())
                }
            } catch (e: Throwable) {
                // Any failure, including a missing body (NoContent) or a non-success status
                // (NetworkError with the HTTP code), becomes an error result instead of being
                // thrown.
                LoadResult.Error(e)
            }


        }
    }

    override fun getRefreshKey(state: PagingState<Int, ProductModel>): Int? {
        // With no refresh key, a refresh loads from page 0 again rather than near the last viewed
        // item.
        return null
    }

}
