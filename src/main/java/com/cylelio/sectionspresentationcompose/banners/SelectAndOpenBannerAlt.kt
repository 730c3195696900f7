/*
 * Click action that calls onBannerClick with the banner and true for any target type, then opens
 * the banner's target through BannersNavigator with its type, its id, props.parentId and the held
 * Context.
 */
package com.cylelio.sectionspresentationcompose.banners

import android.content.Context
import com.cylelio.bannersappservices.BannersNavigator
import com.cylelio.models.BannerModel

internal class SelectAndOpenBannerAlt(
    private val onBannerClick: (BannerModel, Boolean) -> Unit,
    private val banner: BannerModel,
    private val props: HorizontalNormalBanners.Props,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        onBannerClick(banner, true)
        BannersNavigator.open(
            targetEntityType = banner.targetEntityType,
            targetId = banner.targetEntityId,
            targetParentId = props.parentId,
            context = context,
        )
    }
}
