/*
 * Loads recent orders page by page for Paging, calling the API on the given dispatcher. Successful
 * envelopes become pages, and failures or thrown errors become error results. Loading only moves
 * forward, and each success also replaces the exposed accessed list.
 */
package com.cylelio.promotionsappservices.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylelio.models.followstores.ProductModel
import com.cylelio.network.isLastPositionWithEnvelop
import com.cylelio.network.result
import com.cylelio.network.model.ResultModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RecentOrdersDataSource(
    private val api: PromotionsApi,
    private val pageSize: Int,
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, ProductModel>() {

    /**
     * Reflects only the most recently loaded page: each success overwrites it, and a missing
     * accessed field gives an empty list.
     */
    var recentOrderList: List<Int> = mutableListOf()
        private set

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductModel> {
        return withContext(dispatcher) {
            try {
                // A null key marks the first load, so paging starts at page 0.
                val position = params.key ?: 0
                val response = api.getRecentOrders(page = position, size = pageSize)

                when (val data = response.result()) {
                    is ResultModel.Success -> {
                        val envelope = data.data
                        recentOrderList = envelope.accessed ?: emptyList()
                        val list = envelope.content ?: emptyList()

                        // With prevKey null, pages are only appended. For example, page 0 not
                        // flagged as last gives nextKey 1, and a last page stops appending.
                        LoadResult.Page(
                            data = list,
                            prevKey = null,
                            nextKey = if (data.isLastPositionWithEnvelop()) null else position + 1
                        )
                    }

                    is ResultModel.Failure -> LoadResult.Error(data.error)
                }
            } catch (e: Throwable) {
                LoadResult.Error(e)
            }
        }
    }

    /**
     * A null key makes every refresh reload from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductModel>): Int? {
        return null
    }
}
