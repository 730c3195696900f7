/*
 * Passes a promotion id, page number and optional query map straight to PromotionsRepository and
 * returns its ResultModel unchanged. It does no dispatcher switch of its own.
 */
package com.cylelio.promotionsappservices.domain

import com.cylelio.models.categories.CategoryModel
import com.cylelio.network.model.Envelope
import com.cylelio.network.model.ResultModel
import javax.inject.Inject

class GetAllCategoriesForPromotionsUseCase @Inject constructor(
    private val promotionsRepository: PromotionsRepository
) {

    suspend fun execute(
        promotionId: String,
        page:Int,
        queries: Map<String, String>?
    ): ResultModel<Envelope<List<CategoryModel>>> {
        return promotionsRepository.getCategoriesPromotionItems(promotionId, page, queries)
    }
}
