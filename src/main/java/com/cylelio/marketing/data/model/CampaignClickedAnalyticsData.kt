/*
 * Immutable record of one campaign click, its optional tag and page.
 */
package com.cylelio.marketing.data.model

data class CampaignClickedAnalyticsData(
    val campaignName: String,
    val campaignId: String,
    val clickSource: String,
    val tag: String?,
    val pageName: String,
    val pageId: String
)
