/*
 * Click action that always reports the banner to onBannerClick with true before opening its target
 * through BannersNavigator, passing the banner's type and id, the props' parent id and the held
 * Context.
 */
package com.cylelio.sectionspresentationcompose.banners

import android.content.Context
import com.cylelio.bannersappservices.BannersNavigator
import com.cylelio.models.BannerModel

internal class SelectAndOpenBannerSecond(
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
