/*
 * Loads the stores for one fixed promotion ID page by page for Paging, calling the API on the
 * given dispatcher. A success envelope's content becomes a page, an empty list if absent. An API
 * failure or any thrown error becomes an error result. Pages are only appended forward from page
 * 0.
 */
package com.cylelio.promotionsappservices.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylelio.models.followstores.StoreModel
import com.cylelio.network.isLastPositionWithEnvelop
import com.cylelio.network.result
import com.cylelio.network.model.ResultModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class StoresPromotionDataSource(
    private val api: PromotionsApi,
    private val promotionId: String,
    private val pageSize: Int,
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, StoreModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, StoreModel> {
        return withContext(dispatcher) {
            try {
                // The initial load has no key, so it requests page 0.
                val position = params.key ?: 0
                val response = api.getStoresPromotion(
                    promotionId = promotionId,
                    page = position,
                    size = pageSize
                )

                when (val data = response.result()) {
                    is ResultModel.Success -> {
                        val envelope = data.data
                        val list = envelope.content ?: emptyList()

                        // Example: a non-last page 2 yields nextKey 3; a page flagged last yields
                        // null, ending the list.
                        LoadResult.Page(
                            data = list,
                            prevKey = null,
                            nextKey = if (data.isLastPositionWithEnvelop()) null else position + 1
                        )
                    }

                    is ResultModel.Failure -> LoadResult.Error(data.error)
                }
            } catch (e: Throwable) {
                // Exceptions from the request or result handling are returned as an error page
                // rather than propagated to the pager.
                LoadResult.Error(e)
            }
        }
    }

    /**
     * Refresh ignores the current scroll position and always restarts from page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, StoreModel>): Int? {
        return null
    }
}
