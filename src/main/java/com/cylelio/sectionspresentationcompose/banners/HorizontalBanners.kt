package com.cylelio.sectionspresentationcompose.banners

import com.cylelio.models.BannerModel

interface HorizontalBanners {
    /**
     * rows defaults to 1 and isWithTitle to false; title, size and heightSize may be null.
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
