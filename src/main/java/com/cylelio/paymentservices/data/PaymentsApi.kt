/*
 * Declares the Retrofit GET endpoint that returns the payment methods applicable to the cart.
 */
package com.cylelio.paymentservices.data

import com.cylelio.models.payment.PaymentType
import retrofit2.Response
import retrofit2.http.GET

interface PaymentsApi {

    @GET("api/cart/applicable-payment-methods")
    suspend fun getPayments(): Response<List<PaymentType>>
}
