/*
 * Builds a paged stream of section items for a page type and an optional entity id. It wraps the
 * repository's paging source in a Pager that uses the caller's paging config. It also passes that
 * config's page size and the IO dispatcher through to the repository.
 */
package com.cylelio.sectionsAppservices.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.CircleConstants

import kotlinx.coroutines.flow.Flow

class GetSections(
    private val sectionsRepository: SectionsRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : PagingInteractor<GetSections.Params, Any>() {

    override fun createObservable(params: Params): Flow<PagingData<Any>> {
        // The Paging library calls this factory each time it needs a fresh PagingSource, such as
        // after invalidation, so getSections must return a new instance on every call.
        return Pager(
            config = params.pagingConfig,
            pagingSourceFactory = {
                sectionsRepository.getSections(
                    pageType = params.pageType,
                    pageEntityId = params.pageEntityId,
                    pageSize = params.pagingConfig.pageSize,
                    dispatcher = dispatchers.io
                )
            }
        ).flow
    }

    data class Params(
        val pageType: CircleConstants.TargetPageType,
        val pageEntityId: String?,
        override val pagingConfig: PagingConfig
    ) : PagingInteractor.Parameters<Any>
}
