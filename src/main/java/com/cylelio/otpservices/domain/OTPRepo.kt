/*
 * Contract to send a one-time code to a phone over a channel, then exchange it for a Customer.
 */
package com.cylelio.otpservices.domain

import com.cylelio.models.cart.Customer

interface OTPRepo {

    suspend fun sendOTP(countryCode: String, phoneNumber: String, channel: String)

    suspend fun verifyOTP(otpCode: String): Customer
}
