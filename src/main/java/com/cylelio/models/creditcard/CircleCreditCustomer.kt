/*
 * Holds a customer's optional id, read from the JSON key "id".
 */
package com.cylelio.models.creditcard

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CircleCreditCustomer(
    @Json(name = "id")
    val id: String?,
)
