/*
 * Implements SectionsRepository by building a new SectionsDataSource for each request, bound to
 * the one SectionsApi it was given.
 */
package com.cylelio.sectionsAppservices.data

import androidx.paging.PagingSource
import com.cylelio.models.CircleConstants
import com.cylelio.sectionsAppservices.domain.SectionsRepository
import kotlinx.coroutines.CoroutineDispatcher

class SectionsRepoImpl(
    private val api: SectionsApi
) : SectionsRepository {

    /**
     * Each call returns a fresh PagingSource, because Paging needs a new source after
     * invalidation; loads run on the dispatcher the caller passes in.
     */
    override fun getSections(
        pageType: CircleConstants.TargetPageType,
        pageEntityId: String?,
        pageSize: Int,
        dispatcher: CoroutineDispatcher
    ): PagingSource<Int, Any> = SectionsDataSource(
        sectionsApi = api,
        pageType = pageType,
        pageSize = pageSize,
        pageEntityId = pageEntityId,
        dispatcher = dispatcher
    )

}
