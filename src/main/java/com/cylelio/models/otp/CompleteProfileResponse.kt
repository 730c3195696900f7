/*
 * Holds the profile fields a server reply carries under JSON keys id, email, mobile and status,
 * each possibly null.
 */
package com.cylelio.models.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CompleteProfileResponse(
    @param:Json(name = "id")
    val userId: String?,
    @param:Json(name = "email")
    val email: String?,
    @param:Json(name = "mobile")
    val mobile: String?,
    @param:Json(name = "status")
    val status: String?,
)
