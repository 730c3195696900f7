/*
 * Pages one promotion's product list into Paging 3 from PromotionsApi.getProductsPromotion, using
 * zero-based page numbers as keys and never loading backwards. Each load runs on the injected
 * dispatcher and sends the "accessed" list from the previous successful response along with the
 * request. It then stores the new list for the following request. Loads therefore depend on the
 * order they run in. A server failure or any thrown exception becomes LoadResult.Error, and
 * refresh always restarts at page 0.
 */
package com.cylelio.promotionsappservices.data

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import com.cylelio.models.followstores.ProductModel
import com.cylelio.network.isLastPositionWithEnvelop
import com.cylelio.network.result
import com.cylelio.network.model.ResultModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class ProductsPromotionDataSource(
    val api: PromotionsApi,
    val promotionId: String,
    val pageSize: Int,
    val filters: Map<String, String>,
    private val dispatcher: CoroutineDispatcher
): PagingSource<Int, ProductModel>() {
    // Items already returned by the server, sent back with the next page request
    var cachedAccessedList: List<Int> = mutableListOf<Int>()

    /**
     * A null key means the first load or a refresh, so it is treated as page 0.
     */
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, ProductModel> {
        return withContext(dispatcher) {
            kotlin.runCatching {
                val position = params.key ?: 0
                when (
                    val result =
                        api
                            .getProductsPromotion(
                                promotionId,
                                size = pageSize,
                                page = position,
                                filters = filters,
                                accessed = cachedAccessedList
                            ).result()
                ) {
                    is ResultModel.Success -> {
                        // Replaces the list rather than appending to it, and a missing "accessed"
                        // field clears it so the next request sends none.
                        cachedAccessedList = result.data.accessed ?: emptyList()
                        LoadResult.Page(
                            data = result.data.content.orEmpty(),
                            prevKey = null,
                            nextKey =
                                if (result.isLastPositionWithEnvelop()) {
                                    // The envelope reports the last position, so a null nextKey
                                    // stops Paging from asking for more pages.
                                    null
                                } else {
                                    // For example, after loading page 2 the next request asks for
                                    // page 3.
                                    position + 1
                                }
                        )
                    }

                    is ResultModel.Failure -> {
                        // A failure reported by the server is passed to Paging as an error, and
                        // the accessed list keeps its previous value.
                        LoadResult.Error<Int, ProductModel>(result.error)
                    }
                }

            }.getOrElse {
                // Exceptions thrown by the call or by result() end up here instead of propagating
                // out of load.
                LoadResult.Error<Int, ProductModel>(it)
            }
        }
    }

    /**
     * Returning null makes every refresh start from key null, which load reads as page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, ProductModel>): Int? {
        return null
    }
}
