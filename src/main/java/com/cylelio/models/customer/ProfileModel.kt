/*
 * Moshi-decoded customer profile where only id is non-null, so JSON lacking id fails to parse.
 */
package com.cylelio.models.customer

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.addresses.Mobile
import com.cylelio.models.checkout.Wallet

/**
 * birthDate alone is var and can change after decoding; JSON key access_token maps to accessToken.
 */
@JsonClass(generateAdapter = true)
data class ProfileModel(
    @Json(name = "id")
    val id: String,
    @Json(name = "email")
    val email: String?,
    @Json(name = "birthDate")
    var birthDate: String?,
    @Json(name = "mobile")
    val mobile: Mobile?,
    @Json(name = "wallet")
    val wallet: Wallet?,
    @Json(name = "fullName")
    val fullName: String?,
    @Json(name = "access_token")
    val accessToken: String?,
    @Json(name = "status")
    val status: String?,
    @Json(name = "marketingAttributes")
    val marketingAttributes: MarketingAttributes?
) {
    /**
     * Holds both marketing dates as raw, nullable strings, not parsed dates.
     */
    data class MarketingAttributes(
        @Json(name = "lastOrderDate")
        val lastOrderDate: String?,
        @Json(name = "lastLoginDate")
        val lastLoginDate: String?
    )
}
