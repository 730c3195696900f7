package com.cylelio.sectionspresentationcompose.banners

import com.cylelio.models.BannerModel

interface HorizontalNormalBanners {
    /**
     * Only rows and isWithTitle have defaults; every other field must be passed.
     */
    data class Props(
        val title: String?,
        val parentId: String?,
        val banners: List<BannerModel>,
        val rows: Int = 1,
        val size: String?,
        val heightSize: String?,
        val isWithTitle: Boolean = false
    )
}
