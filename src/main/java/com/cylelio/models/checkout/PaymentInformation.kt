/*
 * Payment fields nested in PlaceOrderInput, with key method mapped to paymentMethod; each of the
 * three may be null.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json

data class PaymentInformation(
    @Json(name = "method")
    val paymentMethod: String?,
    @Json(name = "cardId")
    val cardId: String?,
    @Json(name = "token")
    val token: String?
)
