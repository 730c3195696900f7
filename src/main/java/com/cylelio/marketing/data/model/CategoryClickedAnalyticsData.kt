/*
 * Immutable record of one category click: its name, id and source.
 */
package com.cylelio.marketing.data.model

data class CategoryClickedAnalyticsData(
    val categoryName: String,
    val categoryId: String,
    val clickSource: String
)
