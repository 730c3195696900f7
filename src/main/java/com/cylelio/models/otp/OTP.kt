/*
 * Holds the possibly null id returned under JSON key id.
 */
package com.cylelio.models.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OTP(
    @Json(name = "id")
    val id: String?
)
