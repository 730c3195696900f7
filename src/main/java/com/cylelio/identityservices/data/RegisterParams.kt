/*
 * Registration payload whose four fields Moshi's generated adapter maps to the JSON keys given in
 * each @Json annotation.
 */
package com.cylelio.identityservices.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RegisterParams(
    @Json(name = "email")
    val email: String,
    @Json(name = "password")
    val password: String,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String
)
