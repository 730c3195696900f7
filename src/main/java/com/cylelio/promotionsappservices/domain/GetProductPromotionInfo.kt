/*
 * Fetches the promotion details for one promotion id through PromotionsRepository. It runs as a
 * SuspendingWorkInteractor whose doWork moves the repository call onto the IO dispatcher.
 */
package com.cylelio.promotionsappservices.domain

import com.cylelio.common.SuspendingWorkInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.ProductsPromotionDetails
import com.cylelio.network.model.ResultModel
import javax.inject.Inject
import kotlinx.coroutines.withContext

class GetProductPromotionInfo @Inject constructor(
    private val promotionsRepository: PromotionsRepository,
    private val dispatchers: AppCoroutineDispatchers
) : SuspendingWorkInteractor<GetProductPromotionInfo.Params, ProductsPromotionDetails>() {

    override suspend fun doWork(params: Params): ResultModel<ProductsPromotionDetails> {
        // Keeps the repository call off the caller's dispatcher, and the ResultModel is returned
        // exactly as the repository gives it.
        return withContext(dispatchers.io) {
            promotionsRepository.getProductPromotionInfo(params.promotionId)
        }

    }

    data class Params(val promotionId: String)

}
