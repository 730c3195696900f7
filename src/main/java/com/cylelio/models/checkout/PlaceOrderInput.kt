/*
 * Pairs a delivery address with payment information; both are required, and only address can be
 * reassigned.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.addresses.AddressModel

@JsonClass(generateAdapter = true)
data class PlaceOrderInput(
        @Json(name = "address")
        var address: AddressModel,
        @Json(name = "paymentInformation")
        val paymentInformation: PaymentInformation
)
