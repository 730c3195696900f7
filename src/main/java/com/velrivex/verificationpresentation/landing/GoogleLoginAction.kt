/*
 * Click callback that starts Google login through the view model, passing the context captured at
 * construction.
 */
package com.velrivex.verificationpresentation.landing

import android.content.Context

internal class GoogleLoginAction(
    private val vm: MainAuthLandingLoginVM,
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        vm.googleLogin(context)
    }

}
