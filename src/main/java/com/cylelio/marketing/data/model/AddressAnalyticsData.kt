/*
 * Address record where only id is read-only; every other field can be reassigned, and lat and lng
 * are non-null.
 */
package com.cylelio.marketing.data.model

data class AddressAnalyticsData(
    val id: String,
    var block: String?,
    var street: String?,
    var building: String?,
    var floor: String?,
    var jada: String?,
    var extraDirections: String?,
    var addressName: String?,
    var isDefault: Boolean,
    var lat: Double,
    var lng: Double,
)
