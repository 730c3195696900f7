/*
 * Builds a paged stream of landing stores for one vertical. The vertical id and the paging config
 * in Params go into a Pager, and the repository supplies its PagingSource on the io dispatcher.
 */
package com.velrivex.verticals.usecase

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import com.velrivex.verticals.VerticalsRepositories
import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.CategoryStoreModel

import kotlinx.coroutines.flow.Flow

class GetMultiStoresVerticalLandingStoresUseCase(
    private val verticalsRepo: VerticalsRepositories,
    private val dispatchers: AppCoroutineDispatchers
) : PagingInteractor<GetMultiStoresVerticalLandingStoresUseCase.Params, CategoryStoreModel>() {

    override fun createObservable(params: Params): Flow<PagingData<CategoryStoreModel>> {
        // Paging calls the factory again after each refresh, so it must return a new source every
        // time rather than reuse one. A null initialKey leaves the first page to the source.
        return Pager(
            config = params.pagingConfig,
            initialKey = null,
            pagingSourceFactory = {
                verticalsRepo.getMultiStoreVerticalLandingStores(
                    verticalId = params.verticalId,
                    dispatcher = dispatchers.io
                )
            }
        ).flow
    }

    data class Params(
        val verticalId: String,
        override val pagingConfig: PagingConfig
    ) : PagingInteractor.Parameters<CategoryStoreModel>
}
