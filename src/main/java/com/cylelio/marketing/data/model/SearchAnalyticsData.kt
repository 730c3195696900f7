/*
 * Immutable holder pairing a search text with its result count and page number.
 */
package com.cylelio.marketing.data.model

data class SearchAnalyticsData(
    val searchTerms:String,
    val noOfResults:Int,
    val searchPage:Int
)
