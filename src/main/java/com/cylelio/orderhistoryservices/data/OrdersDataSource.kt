/*
 * Feeds Paging with pages of StoreOrder from the search endpoint, sending the same JSON criteria
 * and page size on every request. Each load runs on the given dispatcher and turns an HTTP failure
 * into an error result for the pager. Pages are chained by number until the envelope reports the
 * last position.
 */
package com.cylelio.orderhistoryservices.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylelio.models.orders.StoreOrder
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.isLastPositionWithoutEnvelop
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.json.JSONObject

class OrdersDataSource(
    private val api: OrdersApi,
    private val searchOrders: JSONObject,
    private val pageSize: Int,
    private val dispatcher: CoroutineDispatcher,
) : PagingSource<Int, StoreOrder>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StoreOrder> {
        return withContext(dispatcher) {
            // A null key marks the first load, so paging starts at page 0.
            val pageNumber = params.key ?: 0
            try {
                val response = api.getOrdersHistory(searchOrders, page = pageNumber, size = pageSize)
                if (!response.isSuccessful) throw NetworkError(response.code(), response.getErrorMessage())
                val body = response.body() ?: throw NoContent
                return@withContext LoadResult.Page(
                    data = body.content.orEmpty(),
                    prevKey = null,
                    nextKey = if (body.isLastPositionWithoutEnvelop()) null else pageNumber + 1
                )
            } catch (exception: Throwable) {
                // An empty body ends paging with an empty page instead of an error; any other
                // throwable, including NetworkError, becomes LoadResult.Error.
                return@withContext when (exception) {
                    is NoContent -> LoadResult.Page(emptyList(), null, null)
                    else -> LoadResult.Error(exception)
                }
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, StoreOrder>): Int? {
        // Returning null makes every refresh reload from page 0 rather than near the current
        // scroll position.
        return null
    }
}
