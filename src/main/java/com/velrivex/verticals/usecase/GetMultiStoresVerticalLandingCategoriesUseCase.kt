/*
 * Builds a paged stream of landing categories for one vertical. Params carries the vertical id and
 * the paging config, and createObservable turns them into a Pager whose source comes from the
 * repository and loads on the io dispatcher.
 */
package com.velrivex.verticals.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.velrivex.verticals.VerticalsRepositories
import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.verticals.VerticalCategory

import kotlinx.coroutines.flow.Flow

class GetMultiStoresVerticalLandingCategoriesUseCase(
    private val verticalsRepo: VerticalsRepositories,
    private val dispatchers: AppCoroutineDispatchers
) : PagingInteractor<GetMultiStoresVerticalLandingCategoriesUseCase.Params, VerticalCategory>() {

    override fun createObservable(params: Params): Flow<PagingData<VerticalCategory>> {
        // The factory lambda must build a new PagingSource each time, because Paging calls it
        // again after every invalidation. A null initialKey lets the source pick its own first
        // key.
        return Pager(
            config = params.pagingConfig,
            initialKey = null,
            pagingSourceFactory = {
                verticalsRepo.getMultiStoreVerticalLandingCategories(
                    verticalId = params.verticalId,
                    dispatcher = dispatchers.io
                )
            }
        ).flow
    }

    data class Params(
        val verticalId: String,
        override val pagingConfig: PagingConfig
    ) : PagingInteractor.Parameters<VerticalCategory>
}
