/*
 * Moshi-generated adapter maps JSON key expirySeconds to a nullable Long.
 */
package com.cylelio.models.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Input(
    @Json(name = "expirySeconds")
    val expirySeconds: Long?
)
