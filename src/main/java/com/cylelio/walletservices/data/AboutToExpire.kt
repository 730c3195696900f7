/*
 * Moshi-parsed note of an amount nearing expiry, with its date kept as plain text.
 */
package com.cylelio.walletservices.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AboutToExpire(
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "on")
    val on: String?,
)
