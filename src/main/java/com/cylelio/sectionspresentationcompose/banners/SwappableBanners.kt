package com.cylelio.sectionspresentationcompose.banners

import com.cylelio.models.BannerModel

interface SwappableBanners {
    /**
     * The banner list has no default value; swipeTime defaults to 3000.
     */
    data class Props(
        val parentId: String?,
        val swipeTime: Long = 3000,
        val banners: List<BannerModel>,
        val heightSize: String?,
    )
}
