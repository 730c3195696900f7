/*
 * Moshi-decoded JSON holding one nullable Long, expirySeconds, shaped like Input.
 */
package com.cylelio.models.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobileAuthInit(
    @Json(name = "expirySeconds")
    val expirySeconds: Long?
)
