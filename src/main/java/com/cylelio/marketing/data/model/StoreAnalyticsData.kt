/*
 * Single-field immutable wrapper around a store name, so equality compares only that name.
 */
package com.cylelio.marketing.data.model

data class StoreAnalyticsData(
    val storeName:String
)
