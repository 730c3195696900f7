/*
 * Pairs a customer with its effective payment; PaymentModelJsonAdapter reads and writes it, and
 * neither field may be null.
 */
package com.cylelio.models.checkout

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.cylelio.models.cart.Customer

@JsonClass(generateAdapter = true)
data class PaymentModel(
    @Json(name = "customer")
    val customer: Customer,
    @Json(name = "effectivePayment")
    val effectivePayment: EffectivePayment
)
