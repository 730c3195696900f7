/*
 * Passes a Facebook login activity result to LoginManager and, on success, hands the access token
 * string to the view model's facebookLogin.
 */
package com.velrivex.verificationpresentation.landing

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

internal class FacebookResultHandler(private val vm: MainAuthLandingLoginVM) :
    (CallbackManager.ActivityResultParameters) -> Unit {
    override fun invoke(result: CallbackManager.ActivityResultParameters) {
        // The result code and data are forwarded unchanged, so LoginManager can decode them and
        // call exactly one of the callbacks below.
        LoginManager.getInstance()
            .onActivityResult(result.resultCode, result.data, object :
                FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    vm.facebookLogin(result.accessToken.token)
                }

                // A cancelled login is ignored: no state changes and no message is shown.
                override fun onCancel() {
                }

                // Errors are ignored too, so a failed Facebook login gives no feedback here.
                override fun onError(error: FacebookException) {
                }
            })
    }

}
