/*
 * Declares the suspending lookup of banner models for a target page type and an optional page
 * entity id.
 */
package com.cylelio.bannersappservices.domain

import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants

interface BannersRepository {
    suspend fun getBanners(pageType: CircleConstants.TargetPageType, pageEntityId: String?): List<BannerModel>
}
