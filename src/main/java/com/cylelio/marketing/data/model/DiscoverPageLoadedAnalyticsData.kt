/*
 * Immutable value holding lists of category names, banner strings and feature strings.
 */
package com.cylelio.marketing.data.model

data class DiscoverPageLoadedAnalyticsData(
    val categoriesNames: List<String>,
    val banners: List<String> = emptyList(),
    val features: List<String>
)
