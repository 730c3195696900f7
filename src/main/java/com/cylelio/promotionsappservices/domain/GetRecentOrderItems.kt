/*
 * Turns a promotion id and paging config into a paged Flow of order products by building a Pager
 * over PromotionsRepository.getRecentOrderItems, with the source running on the io dispatcher.
 */
package com.cylelio.promotionsappservices.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.followstores.ProductModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

/**
 * Retrieve the items in an order based on the given promotion id
 */
class GetRecentOrderItems @Inject constructor(
    private val promotionsRepository: PromotionsRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : PagingInteractor<GetRecentOrderItems.Params, ProductModel>() {
    override fun createObservable(params: Params): Flow<PagingData<ProductModel>> {
        // The Pager calls this lambda each time it needs a new PagingSource, for instance after
        // invalidation. pageSize is taken from the same config, so the source and the pager agree
        // on the page size.
        return Pager(
            config = params.pagingConfig,
            pagingSourceFactory = {
                promotionsRepository.getRecentOrderItems(
                    promotionId = params.promotionId,
                    pageSize = params.pagingConfig.pageSize,
                    dispatcher = dispatchers.io
                )
            }
        ).flow
    }

    data class Params(
        val promotionId: String,
        override val pagingConfig: PagingConfig
    ) : Parameters<ProductModel>
}
