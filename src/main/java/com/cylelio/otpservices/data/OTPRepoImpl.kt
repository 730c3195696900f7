/*
 * Calls the OTP endpoints and checks each response. A non-success status becomes a NetworkError
 * carrying the code and error message, and a null body becomes NoContent.
 */
package com.cylelio.otpservices.data

import com.cylelio.models.cart.Customer
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.otpservices.domain.OTPRepo

class OTPRepoImpl(private val api: OTPApi) : OTPRepo {

    override suspend fun verifyOTP(otpCode: String): Customer {
        val response = api.verifyOTP(otpCode)
        if (!response.isSuccessful) {
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        return response.body() ?: throw NoContent
    }

    override suspend fun sendOTP(countryCode: String, phoneNumber: String, channel: String) {
        val response = api.sendOTP(countryCode, phoneNumber, channel)
        if (!response.isSuccessful) {
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        // The Unit body is read only to require that it exists; a successful response with a null
        // body still throws NoContent.
        response.body() ?: throw NoContent
    }

}
