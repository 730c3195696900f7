package com.cylelio.identityservices.data

import com.cylelio.models.customer.MobileAuthInit
import com.cylelio.models.customer.TokenModel
import com.cylelio.models.otp.CompleteProfileResponse
import com.cylelio.models.otp.EmailExistResponse
import com.cylelio.models.otp.UpdateEmailAndFullNameParams
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Sign-in and account calls. Each returns the raw Response, so IdentityRepoImpl turns a non-2xx
 * status into NetworkError and a 2xx with no body into NoContent.
 */
interface IdentityApi {
    /**
     * The OAuth2 password grant, sent as a form. The email goes as the user name.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    suspend fun login(
        @Field("grant_type") grantType: String,
        @Field("username") userName: String,
        @Field("password") password: String
    ): Response<TokenModel>

    /**
     * Takes the Google ID token from the credential manager.
     */
    @POST("api/customers/social/google")
    suspend fun verifyGoogleToken(@Query("token") token: String): Response<TokenModel>

    @POST("api/customers/social/facebook")
    suspend fun verifyFacebookToken(@Query("token") token: String): Response<TokenModel>

    /**
     * Sends a code to the number by method ("SMS" or "WHATSAPP"). expirySeconds in the reply is
     * the wait before a new code can be asked for.
     */
    @POST("api/customers/mobile-auth/init")
    suspend fun initAuthWithMobile(
        @Query("countryCode") countryCode: String,
        @Query("cellNumber") cellNumber: String,
        @Query("method") method: String
    ): Response<MobileAuthInit>

    @POST("api/customers/mobile-auth")
    suspend fun authenticateUsingPhone(
        @Query("countryCode") countryCode: String,
        @Query("cellNumber") cellNumber: String,
        @Query("otpCode") otpCode: String
    ): Response<TokenModel>

    /**
     * Verifies a number for the user of the Bearer token sent with it (a session or temp token).
     */
    @PUT("api/customers/mobile")
    suspend fun updateMobile(
        @Query("number") number: String,
        @Query("countryCode") countryCode: String,
        @Query("otp") otp: String
    ): Response<TokenModel>

    @PUT("api/customers/complete-profile")
    suspend fun completeProfile(
        @Body sendParams: UpdateEmailAndFullNameParams
    ): Response<CompleteProfileResponse>

    @GET("api/customers/email-exists")
    suspend fun doesEmailExist(@Query("email") email: String): Response<EmailExistResponse>

    /**
     * With the Unit type, a 200 reply gives a non-null body and no JSON is read.
     */
    @PUT("api/customers/password")
    suspend fun changePassword(
        @Query("oldPassword") oldPassword: String,
        @Query("newPassword") newPassword: String
    ): Response<Unit>

    @POST("api/customers/password/reset")
    suspend fun resetPassword(@Query("email") email: String): Response<Unit>
}
