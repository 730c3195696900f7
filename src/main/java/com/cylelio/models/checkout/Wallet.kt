/*
 * Holds a nullable wallet balance that is 0.0 when built without one.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json

data class Wallet(
    @Json(name = "balance") val balance: Double? = 0.0
)
