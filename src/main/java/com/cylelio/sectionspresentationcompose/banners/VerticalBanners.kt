/*
 * Defines the inputs for the vertical banner layout; cols defaults to a single column when not
 * given.
 */
package com.cylelio.sectionspresentationcompose.banners

import com.cylelio.models.BannerModel

interface VerticalBanners {
    data class Props(
        val title: String?,
        val parentId: String?,
        val banners: List<BannerModel>,
        val cols: Int = 1,
        val size: String?
    )
}
