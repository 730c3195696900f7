/*
 * Banner click details in which tag is the only field that may be null.
 */
package com.cylelio.marketing.data.model

data class BannerClickedAnalyticsData(
    val bannerName: String,
    val bannerId: String,
    val clickSource: String,
    val tag: String?,
    val bannerType: String,
    val title: String,
    val pageName: String,
    val pageId: String
)
