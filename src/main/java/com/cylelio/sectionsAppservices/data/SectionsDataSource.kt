/*
 * Loads sections page by page for Paging. Each load calls SectionsApi with the stored page type,
 * entity id and size, and parses the envelope content with SectionsParser. Success or any thrown
 * error becomes a LoadResult. Paging only moves forward, since prevKey is always null.
 */
package com.cylelio.sectionsAppservices.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.cylelio.models.CircleConstants
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.sectionsAppservices.domain.SectionsParser
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class SectionsDataSource(
    val sectionsApi: SectionsApi,
    val pageType: CircleConstants.TargetPageType,
    val pageSize: Int,
    val pageEntityId: String?,
    private val dispatcher: CoroutineDispatcher
) : PagingSource<Int, Any>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Any> {
        return withContext(dispatcher) {
            // A null key means the first load, so paging starts at page 0.
            val page = params.key ?: 0
            try {
                val response = sectionsApi.getSections(
                    size = pageSize,
                    pageType = pageType,
                    pageEntityId = pageEntityId,
                    page = page
                )
                if (response.isSuccessful) {
                    // A successful response with no body is thrown as NoContent, which the catch
                    // below turns into an error result.
                    if (response.body() == null) throw NoContent
                    val content = response.body()!!.content
                    val sections = SectionsParser.parseSections(content)
                    // An empty parsed page ends paging; otherwise the next key is page plus one,
                    // so page 2 with results gives key 3.
                    val nextPage = if (sections.isEmpty()) null else page + 1
                    return@withContext LoadResult.Page(
                        data = sections,
                        prevKey = null,
                        nextKey = nextPage
                    )
                } else {
                    throw NetworkError(
                        httpResponseCode = response.code(),
                        errorMessage = response.getErrorMessage()
                    )
                }
            } catch (e: Throwable) {
                // Every Throwable, including NoContent and NetworkError, is returned as
                // LoadResult.Error rather than propagated.
                return@withContext LoadResult.Error(e)
            }
        }
    }

    override fun getRefreshKey(state: PagingState<Int, Any>): Int? = null
}
