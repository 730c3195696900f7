package com.cylelio.sectionspresentationcompose.banners

import com.cylelio.models.BannerModel

interface HorizontalBanners {
    /**
     * rowsCount defaults to 1 and vertical to false; sectionTitle, itemSize and itemHeight may be null.
     */
    data class Props(
        val sectionTitle: String?,
        val sectionParentId: String?,
        val banners: List<BannerModel>,
        val rowsCount: Int = 1,
        val itemSize: String?,
        val itemHeight: String?,
        val vertical: Boolean = false
    )
}
