/*
 * Describes the free-delivery messages for a checkout: two required message blocks with title and
 * details, plus optional totals. grandTotal and freeDeliveryThresholdRemaining have no @Json, so
 * their JSON names equal the property names.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FreeDeliveryModel(
    @Json(name = "cartMinimumMessage")
    val cartMinimumMessage: DeliveryAttributes,
    @Json(name = "savingMessage")
    val savingMessage: DeliveryAttributes,
    val grandTotal: Double?,
    val freeDeliveryThresholdRemaining: Double?
) {
    @JsonClass(generateAdapter = true)
    data class DeliveryAttributes(
        @Json(name = "details")
        val details: String,
        @Json(name = "title")
        val title: String,
        val icon: Int?
    )
}
