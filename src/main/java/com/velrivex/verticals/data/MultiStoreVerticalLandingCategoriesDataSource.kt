/*
 * Paging source that loads one vertical's landing categories forward from VerticalsApi on the
 * injected dispatcher. Each load asks for page-type pagination with 20 items, starting at page 0
 * when no key is given. Any thrown failure becomes LoadResult.Error rather than escaping.
 * getRefreshKey always returns null, so a refresh reloads from the first page.
 */
package com.velrivex.verticals.data

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.cylelio.models.verticals.VerticalCategory
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.isLastPositionWithoutEnvelop

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class MultiStoreVerticalLandingCategoriesDataSource(
    val api: VerticalsApi,
    val verticalId: String,
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, VerticalCategory>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, VerticalCategory> =
        withContext(dispatcher) {
            try {
                val position = params.key ?: 0
                val response = api.getMultiStoreLandingCategories(verticalId, "page", position, 20)
                if (response.isSuccessful) {
                    // A successful response without a body is turned into a NoContent error.
                    val bodyResponse = response.body() ?: throw NoContent
                    // A null content list gives an empty page. For example, page 3 that is not
                    // marked last gives nextKey 4, and the last page gives null, which stops
                    // appending.
                    LoadResult.Page(
                        data = bodyResponse.content ?: listOf(),
                        prevKey = null,
                        nextKey = if (bodyResponse.isLastPositionWithoutEnvelop()) null else position + 1
                    )
                } else {
                    throw NetworkError(response.code(), response.getErrorMessage())
                }
            } catch (exception: Throwable) {
                LoadResult.Error(exception)
            }
        }

    override fun getRefreshKey(state: PagingState<Int, VerticalCategory>): Int? = null
}
