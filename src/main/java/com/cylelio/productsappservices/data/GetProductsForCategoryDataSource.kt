/*
 * Pages a category's products for the Android Paging library, one
 * ProductsApi.getProductsForCategory request per page on the given dispatcher. Each response's
 * accessed list is kept and sent with the next request, so results depend on the order in which
 * pages load. Every product gets the envelope's totalElements copied onto it. Paging only moves
 * forward from page 0.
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

class GetProductsForCategoryDataSource(
    val api: ProductsApi,
    val categoryId: String,
    val filters: Map<String, String>,
    val storeId: String?,
    val pageSize: Int,
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, ProductModel>() {

    /**
     * Each successful page overwrites this with the response's accessed list, or with an empty
     * list when that is null, so the first request sends it empty.
     */
    var cachedAccessedList: List<Int> = ArrayList()

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductModel> {
        return withContext(dispatcher) {
            runCatching {
                val position = params.key ?: 0

                val response = api.getProductsForCategory(categoryId,
                    page = position,
                    size = pageSize,
                    storeId = storeId,
                    filters = filters,
                    accessed = cachedAccessedList)

                // On a failed status the lambda throws NetworkError itself, so that error escapes
                // instead of the IllegalStateException that check would raise.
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
                // prevKey is always null. nextKey is position + 1 unless
                // isLastPositionWithoutEnvelop() is true, so key 2 yields nextKey 3.
                LoadResult.Page(envelope.content ?: listOf(), null,
                    if (envelope.isLastPositionWithoutEnvelop()) null else position + 1)

            }
        }.getOrElse { error ->
            // A missing response body ends pagination with an empty page instead of an error
            if (error is NoContent)
                LoadResult.Page(listOf(), null, null)
            else
                LoadResult.Error(error)
        }
    }

    override fun getRefreshKey(state: PagingState<Int, ProductModel>): Int? {
        return null
    }
}
