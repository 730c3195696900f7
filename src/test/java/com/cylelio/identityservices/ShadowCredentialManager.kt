package com.cylelio.identityservices

import android.content.Context
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import java.util.concurrent.Executor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-side stand-in for the device's credential service (the framework CredentialManager that androidx.credentials
 * uses from API 34). Under Robolectric that manager's system service is an empty binder: it takes each request and
 * never answers, so a Google sign-in would wait forever. This answers getCredential as a device does: with no Google
 * account on it, no credential (GetCredentialException.TYPE_NO_CREDENTIAL); once a test has put one on it
 * ([googleAccount]), the Google ID token credential of that account. Use with
 * `@Config(shadows = [ShadowCredentialManager::class])`, and put [googleAccount] back to null after the test.
 */
@Implements(value = CredentialManager::class, minSdk = 34)
class ShadowCredentialManager {

    companion object {
        /** The Google account on the device, as its email and the ID token its sign-in gives, or null for none. */
        var googleAccount: Pair<String, String>? = null
    }

    @Implementation
    protected fun getCredential(
        context: Context,
        request: GetCredentialRequest,
        cancellationSignal: CancellationSignal?,
        executor: Executor,
        callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>,
    ) {
        val account = googleAccount
        executor.execute {
            if (account == null) {
                callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No Google account on the device"))
            } else {
                val google = GoogleIdTokenCredential.Builder().setId(account.first).setIdToken(account.second).build()
                callback.onResult(GetCredentialResponse(Credential(google.type, google.data)))
            }
        }
    }
}
