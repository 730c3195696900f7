/*
 * Pages the products related to one product through ProductsApi.getSimilarProducts, running each
 * request on the given dispatcher. Like the category source, it carries the response's accessed
 * list into the next request and copies totalElements onto every product. Here, though, any
 * failure, NoContent included, becomes LoadResult.Error rather than an empty page.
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

class ProductSimilarProductDataSource(
    private val api: ProductsApi,
    private val productId: String,
    private val pageSize: Int,
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, ProductModel>() {

    /**
     * Sent with each request and overwritten by each successful response, so page 1's request
     * carries the values page 0 returned.
     */
    private var cachedAccessedList: List<Int> = ArrayList()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductModel> {
        // A null key, as on the first load or on a refresh because getRefreshKey returns null,
        // means page 0.
        val position = params.key ?: 0
        return try {
            withContext(dispatcher) {
                val response = api.getSimilarProducts(
                    productId = productId,
                    size = pageSize,
                    page = position,
                    accessed = cachedAccessedList
                )
                check(response.isSuccessful) {
                    throw NetworkError(response.code(), response.getErrorMessage())
                }
                if (response.body() == null) {
                    throw NoContent
                }

                val envelope = response.body()!!
                cachedAccessedList = envelope.accessed ?: ArrayList()

                val totalElements = envelope.totalElements
                envelope.content?.forEach { model ->
                    model.totalElements = totalElements
                }
                LoadResult.Page(
                    data = envelope.content ?: listOf(),
                    prevKey = null,
                    nextKey = if (envelope.isLastPositionWithoutEnvelop()) null else position + 1
                )
            }
        } catch (exception: Throwable) {
            // Every Throwable lands here, so NetworkError, NoContent and failures of the call
            // itself all come back as an Error result for this load.
            LoadResult.Error(exception)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ProductModel>): Int? {
        return null
    }
}
