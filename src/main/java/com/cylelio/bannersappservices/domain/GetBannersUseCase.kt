/*
 * Runs the banner lookup on the io dispatcher and turns any failure into an empty list, so callers
 * get either banners or an empty result.
 */
package com.cylelio.bannersappservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants

import kotlinx.coroutines.withContext

class GetBannersUseCase(
    private val bannersRepository: BannersRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<GetBannersUseCase.Params, List<BannerModel>>() {

    data class Params(val pageType: CircleConstants.TargetPageType,
                      val pageEntityId: String? = null)

    override suspend fun doWork(params: Params): List<BannerModel> {
        return withContext(dispatchers.io) {
            runCatching {
                bannersRepository.getBanners(params.pageType, params.pageEntityId)
            }.getOrElse {
                emptyList()
            }
        }
    }
}
