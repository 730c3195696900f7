/*
 * Click action that opens a banner's target through BannersNavigator using its target type and id
 * with the props' parent id, and calls no selection callback.
 */
package com.cylelio.sectionspresentationcompose.banners

import android.content.Context
import com.cylelio.bannersappservices.BannersNavigator
import com.cylelio.models.BannerModel

internal class OpenBanner(
    private val banner: BannerModel,
    private val props: HorizontalNormalBanners.Props,
    private val context: Context,
) : () -> Unit {
    override fun invoke() {
        BannersNavigator.open(
            targetEntityType = banner.targetEntityType,
            targetId = banner.targetEntityId,
            targetParentId = props.parentId,
            context = context,
        )
    }
}
