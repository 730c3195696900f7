/*
 * Click action as a no-argument function: when the banner's target type is CATEGORY it first calls
 * onBannerClick with false, then for every banner it opens the target through BannersNavigator
 * with the banner's type and id and the props' parent id.
 */
package com.cylelio.sectionspresentationcompose.banners

import android.content.Context
import com.cylelio.bannersappservices.BannersNavigator
import com.cylelio.models.BannerModel
import com.cylelio.models.CircleConstants

internal class CategoryAwareOpenBanner(
    private val banner: BannerModel,
    private val onBannerClick: (BannerModel, Boolean) -> Unit,
    private val props: HorizontalNormalBanners.Props,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        if (banner.targetEntityType == CircleConstants.TargetPageType.CATEGORY) {
            onBannerClick(banner, false)
        }
        BannersNavigator.open(
            targetEntityType = banner.targetEntityType,
            targetId = banner.targetEntityId,
            targetParentId = props.parentId,
            context = context,
        )
    }
}
