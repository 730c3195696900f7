/*
 * Maps a JSON token payload onto nullable properties and derives two status checks from the raw
 * status string.
 */
package com.cylelio.models.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.checkout.Wallet

@Deprecated("")
@JsonClass(generateAdapter = true)
data class TokenModel (

    @param:Json(name = "id")
    val userId: String?,

    @param:Json(name = "access_token")
    val accessToken: String?,

    @param:Json(name = "email")
    val email: String?,

    @param:Json(name = "mobile")
    val mobile: String?,

    @param:Json(name = "fullName")
    val fullName: String?,

    @param:Json(name = "status")
    val status: String?,

    @param:Json(name = "wallet")
    val wallet: Wallet?
) {

    /**
     * Compares against the enum constant's name, so a null or differently cased status yields
     * false.
     */
    val isNotComplete get() = status == UserStatus.INCOMPLETE.name

    val needsVerification get() = status == UserStatus.NOT_VERIFIED.name
}
