/*
 * Exposes a promotion's products as a paged Flow. Each Params value becomes a Pager whose source
 * comes from PromotionsRepository, with the promotion id, page size, filters and IO dispatcher
 * passed through.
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

class GetProductsPromotionItems @Inject constructor(
    private val promotionsRepository: PromotionsRepository,
    private val dispatchers: AppCoroutineDispatchers
) :
    PagingInteractor<GetProductsPromotionItems.Params, ProductModel>() {

    override fun createObservable(params: Params): Flow<PagingData<ProductModel>> {
        // Paging calls the source factory whenever it needs a new source, such as after an
        // invalidation, so each load cycle gets a fresh source. The page size comes from the same
        // config, so the repository and the Pager agree on it.
        return Pager(
            config = params.pagingConfig,
            pagingSourceFactory = {
                promotionsRepository.getProductsPromotionItems(
                    params.promotionId,
                    params.pagingConfig.pageSize,
                    params.filters,
                    dispatchers.io,
                )
            }
        )
            .flow
    }
    data class Params(
        val promotionId: String,
        val filters: Map<String, String>,
        override val pagingConfig: PagingConfig
    ) : Parameters<ProductModel>
}
