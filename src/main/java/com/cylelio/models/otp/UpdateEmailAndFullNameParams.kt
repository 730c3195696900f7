/*
 * Carries a possibly null full name and email under JSON keys fullName and email.
 */
package com.cylelio.models.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UpdateEmailAndFullNameParams(
    @param:Json(name = "fullName")
    val fullName: String?,
    @param:Json(name = "email")
    val email: String?,
)
