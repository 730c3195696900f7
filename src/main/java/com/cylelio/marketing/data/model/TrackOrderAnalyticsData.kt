/*
 * Immutable order-status record where every field is a string except the integer order_id,
 * including the dates and times.
 */
package com.cylelio.marketing.data.model

data class TrackOrderAnalyticsData(
    val order_id: Int,
    val status: String,
    val estimated_delivery_date: String,
    val delivery_time: String,
    val store_name: String,
    val store_area: String,
    val delivery_by: String,
    val delivery_day: String
)
