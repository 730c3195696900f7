/*
 * Implements IdentityRepo by forwarding each account operation to IdentityApi and turning the
 * response into either its body or an exception. Every method follows the same pattern. A
 * successful response with a body yields that body. A successful response with a null body throws
 * NoContent. An unsuccessful response throws NetworkError with the HTTP code and the message from
 * getErrorMessage. The class keeps no state beyond the api, so calls can come in any order, and
 * callers must be ready to catch both exceptions.
 */
package com.cylelio.identityservices.data

import com.cylelio.identityservices.domain.IdentityRepo
import com.cylelio.models.customer.MobileAuthInit
import com.cylelio.models.customer.TokenModel
import com.cylelio.models.otp.CompleteProfileResponse
import com.cylelio.models.otp.EmailExistResponse
import com.cylelio.models.otp.UpdateEmailAndFullNameParams
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage

class IdentityRepoImpl(
    private val api: IdentityApi
) : IdentityRepo {

    /**
     * This method takes newPassword first, but the named arguments below pass each value to the
     * api parameter of the same name, so the order difference is harmless.
     */
    override suspend fun updatePassword(
        newPassword: String,
        oldPassword: String
    ) {
        api.changePassword(
            oldPassword = oldPassword,
            newPassword = newPassword
        ).apply {
            if (isSuccessful) {
                // The body is not returned, yet a successful response whose body is null still
                // throws NoContent, so the call counts as complete only when content arrives.
                body() ?: throw NoContent
            } else {
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
            }
        }
    }

    override suspend fun resetPassword(email: String) {
        // Same check as updatePassword: nothing is returned, and success without a body throws
        // NoContent.
        api.resetPassword(
            email = email
        ).apply {
            if (isSuccessful) {
                body() ?: throw NoContent
            } else {
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
            }
        }
    }

    override suspend fun login(
        email: String,
        password: String
    ): TokenModel {
        // Sends the fixed grant type "password" and passes the email as the user name; the
        // TokenModel from the body is returned unchanged.
        return api.login(
            grantType = "password",
            userName = email,
            password = password
        ).run {
            // With run, the if expression becomes the return value; the throwing branch has type
            // Nothing, so the whole expression is typed as TokenModel.
            if (isSuccessful)
                body() ?: throw NoContent
            else
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
        }
    }

    override suspend fun verifyGoogleToken(googleToken: String): TokenModel {
        // Only the Google token is sent; any non-successful status becomes a NetworkError rather
        // than a null result.
        return api.verifyGoogleToken(
            token = googleToken
        ).run {
            if (isSuccessful)
                body() ?: throw NoContent
            else
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
        }
    }

    override suspend fun sendOTP(
        countryCode: String,
        phoneNumber: String,
        channel: String
    ): MobileAuthInit {
        // The phone number goes out as cellNumber and the channel as method; the MobileAuthInit in
        // the body is returned.
        return api.initAuthWithMobile(
            countryCode = countryCode,
            cellNumber = phoneNumber,
            method = channel
        ).run {
            if (isSuccessful)
                body() ?: throw NoContent
            else
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
        }
    }

    override suspend fun verifyFacebookToken(token: String): TokenModel {
        // Mirrors verifyGoogleToken, with the Facebook token sent in place of the Google one.
        return api.verifyFacebookToken(
            token = token
        ).run {
            if (isSuccessful)
                body() ?: throw NoContent
            else
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
        }
    }

    override suspend fun authenticateUsingPhone(
        countryCode: String,
        phoneNumber: String,
        otp: String
    ): TokenModel {
        // Exchanges country code, phone number and OTP for a TokenModel; the otp argument is
        // passed as otpCode.
        return api.authenticateUsingPhone(
            countryCode = countryCode,
            cellNumber = phoneNumber,
            otpCode = otp
        ).run {
            if (isSuccessful)
                body() ?: throw NoContent
            else
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
        }
    }

    override suspend fun completeProfile(
        email: String,
        fullName: String
    ): CompleteProfileResponse {
        // Both strings are wrapped in one UpdateEmailAndFullNameParams object instead of being
        // sent as separate arguments.
        return api.completeProfile(
            sendParams = UpdateEmailAndFullNameParams(
                fullName = fullName,
                email = email
            )
        ).run {
            if (isSuccessful)
                body() ?: throw NoContent
            else
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
        }
    }

    override suspend fun updateMobileNumber(
        phoneNumber: String,
        countryCode: String,
        otp: String
    ): TokenModel {
        // phoneNumber is renamed to number for the api, and a fresh TokenModel comes back on
        // success.
        return api.updateMobile(
            number = phoneNumber,
            countryCode = countryCode,
            otp = otp
        ).run {
            if (isSuccessful)
                body() ?: throw NoContent
            else
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
        }
    }

    override suspend fun doesEmailExist(email: String): EmailExistResponse {
        // Returns the server's EmailExistResponse; a missing body throws NoContent rather than
        // being read as "does not exist".
        return api.doesEmailExist(email = email).run {
            if (isSuccessful)
                body() ?: throw NoContent
            else
                throw NetworkError(
                    httpResponseCode = code(),
                    errorMessage = getErrorMessage()
                )
        }
    }

}
