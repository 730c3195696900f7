/*
 * Declares Retrofit POST endpoints that send a one-time password over a chosen channel and
 * activate it to get the customer, passing every value as a query parameter.
 */
package com.cylelio.otpservices.data

import com.cylelio.models.cart.Customer
import retrofit2.Response
import retrofit2.http.POST
import retrofit2.http.Query

interface OTPApi{

    @POST("api/customers/send-otp")
    suspend fun sendOTP (
        @Query("countryCode") countryCode :String,
        @Query("mobileNo") mobileNo:String,
        @Query("channel") channel:String
    ) : Response<Unit>

    @POST("api/customers/activate-otp")
    suspend fun verifyOTP(
        @Query("otp") otp :String
    ) : Response<Customer>
}
