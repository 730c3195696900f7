/*
 * Pairs profile data with checkout and push flags; enablePush defaults to true.
 */
package com.cylelio.marketing.data.model

data class AccountCreatedAnalyticsData(
    val profileAnalyticsData: ProfileAnalyticsData,
    val withinCheckout: Boolean,
    val enablePush: Boolean = true,
)
