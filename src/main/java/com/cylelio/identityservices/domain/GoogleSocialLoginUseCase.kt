/*
 * Runs Google sign-in through the Android Credential Manager and trades the returned Google ID
 * token for the app's own token. doWork runs on the IO dispatcher. It builds a Google ID option,
 * asks the credential manager for a credential, and passes the response to handleSignIn.
 * handleSignIn checks the credential's type, parses the token and sends it to
 * IdentityRepo.verifyGoogleToken. Every failure except cancellation is logged to Log and
 * CrashLogger and returned as SocialLoginResult.Error instead of being thrown.
 */
package com.cylelio.identityservices.domain

import android.content.Context
import android.util.Log

import androidx.credentials.CredentialManager
import androidx.credentials.CustomCredential
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse

import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.identityservices.data.SocialLoginResult
import com.lorsanex.crashlytics.CrashLogger

import java.util.UUID

import javax.inject.Inject

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.withContext

private const val TAG = "GoogleSocialLoginUseCase"

class GoogleSocialLoginUseCase @Inject constructor(
    private val credentialManager: CredentialManager,
    private val dispatchers: AppCoroutineDispatchers,
    private val identityRepo: IdentityRepo,
    private val crashLogger: CrashLogger,
) : ResultInteractor<GoogleSocialLoginUseCase.Params, SocialLoginResult>() {

    override suspend fun doWork(params: Params): SocialLoginResult {
        return withContext(dispatchers.io) {
            // Offers every Google account on the device, not only accounts that signed in before,
            // and makes the user pick one. The nonce is a new random UUID on each call.
            val googleIdOption =
                GetGoogleIdOption.Builder()
                    .setServerClientId(CLIENT_ID)
                    .setFilterByAuthorizedAccounts(false)
                    .setAutoSelectEnabled(false)
                    .setNonce(UUID.randomUUID().toString())
                    .build()
            try {
                // Suspends while the account picker is shown from params.context. A dismissed
                // picker or a missing credential throws and lands in the generic catch below.
                val exchange =
                    GetCredentialRequest.Builder().addCredentialOption(googleIdOption).build()
                        .let { credentialManager.getCredential(params.context, it) }


                handleSignIn(exchange)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Log.e(TAG, "Received an invalid google id token response", e)
                crashLogger.log(e)
                SocialLoginResult.Error
            }
        }
    }

    private suspend fun handleSignIn(response: GetCredentialResponse): SocialLoginResult {
        val credential = response.credential
        // Only a custom credential of the Google ID token type is accepted; any other credential
        // type goes to the else branch.
        return if (credential is CustomCredential && credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
            try {
                val googleIdTokenCredential =
                    GoogleIdTokenCredential.createFrom(credential.data)

                SocialLoginResult.Success(
                    identityRepo.verifyGoogleToken(googleToken = googleIdTokenCredential.idToken),
                )
            } catch (e: GoogleIdTokenParsingException) {
                Log.e(TAG, "Received an invalid google id token response", e)
                crashLogger.log(e)
                SocialLoginResult.Error
            }
        } else {
            // No exception exists on this path, so a new Throwable is made just to record the
            // case.
            Throwable("Unexpected type of credential").let(crashLogger::log)
            Log.e(TAG, "Unexpected type of credential")
            SocialLoginResult.Error
        }
    }

    data class Params(val context: Context)


}
