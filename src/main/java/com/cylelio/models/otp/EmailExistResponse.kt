/*
 * Holds the boolean a server reply returns under JSON key exists.
 */
package com.cylelio.models.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmailExistResponse(
    @Json(name = "exists")
    val isExist: Boolean
)
