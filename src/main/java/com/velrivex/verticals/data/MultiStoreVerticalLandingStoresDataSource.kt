/*
 * Paging source that streams one vertical's landing stores forward from VerticalsApi and switches
 * to the given dispatcher for every load. A missing key means page 0. Each request asks for 20
 * items with page-type pagination. Errors from the call, a non-success code or an empty body are
 * all caught and returned as LoadResult.Error.
 */
package com.velrivex.verticals.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cylelio.models.CategoryStoreModel
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.isLastPositionWithoutEnvelop

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MultiStoreVerticalLandingStoresDataSource(
    val api: VerticalsApi,
    val verticalId: String,
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, CategoryStoreModel>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CategoryStoreModel> =
        withContext(dispatcher) {
            try {
                val position = params.key ?: 0
                val response = api.getMultiStoreLandingStores(verticalId, "page", position, 20)
                if (response.isSuccessful) {
                    val bodyResponse = response.body() ?: throw NoContent
                    // prevKey is null because only appending is supported. For example, key 0 on a
                    // non-last page gives nextKey 1.
                    LoadResult.Page(
                        data = bodyResponse.content ?: listOf(),
                        prevKey = null,
                        nextKey = if (bodyResponse.isLastPositionWithoutEnvelop()) null else position + 1
                    )
                } else {
                    // The HTTP code and the extracted error message are carried into the
                    // NetworkError.
                    throw NetworkError(response.code(), response.getErrorMessage())
                }
            } catch (exception: Throwable) {
                LoadResult.Error(exception)
            }
        }

    /**
     * With no refresh key, invalidation restarts loading at page 0.
     */
    override fun getRefreshKey(state: PagingState<Int, CategoryStoreModel>): Int? = null
}
