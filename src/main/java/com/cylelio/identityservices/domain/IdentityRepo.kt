/*
 * Declares the suspend calls the identity domain makes for sign-in, account lookup, profile
 * changes and password changes, each returning a model or nothing.
 */
package com.cylelio.identityservices.domain

import com.cylelio.models.customer.MobileAuthInit
import com.cylelio.models.customer.TokenModel
import com.cylelio.models.otp.CompleteProfileResponse
import com.cylelio.models.otp.EmailExistResponse

interface IdentityRepo {
    suspend fun verifyFacebookToken(token: String): TokenModel

    /**
     * Login calls this on the IO dispatcher with the email and password passed through unchanged.
     */
    suspend fun login(
        email: String,
        password: String,
    ): TokenModel

    suspend fun updateMobileNumber(
        phoneNumber: String,
        countryCode: String,
        otp: String,
    ): TokenModel

    suspend fun doesEmailExist(email: String): EmailExistResponse
    suspend fun sendOTP(
        countryCode: String,
        phoneNumber: String,
        channel: String,
    ): MobileAuthInit

    suspend fun completeProfile(
        email: String,
        fullName: String,
    ): CompleteProfileResponse

    suspend fun authenticateUsingPhone(
        countryCode: String,
        phoneNumber: String,
        otp: String,
    ): TokenModel

    /**
     * Receives the raw Google ID token string. GoogleSocialLoginUseCase wraps the TokenModel
     * returned here in SocialLoginResult.Success.
     */
    suspend fun verifyGoogleToken(googleToken: String): TokenModel

    suspend fun updatePassword(newPassword: String, oldPassword: String)

    suspend fun resetPassword(email: String)
}
