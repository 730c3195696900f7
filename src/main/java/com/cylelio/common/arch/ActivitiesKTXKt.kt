/*
 * Sends a logged-out user to verification at the all-landing entry point and tells the caller
 * whether to continue.
 */
package com.cylelio.common.arch

import android.content.Context
import com.cylelio.actions.ActionsIntentConstants
import com.cylelio.actions.NavigationActions

/**
 * The intent is built from the context argument but started from the receiver.
 */
fun Context.checkShowWelcomeScreen(isLoggedIn: Boolean,context: Context):Boolean{
    return if (!isLoggedIn) {
        startActivity(NavigationActions.getStartIntentForVerification(
                context,ActionsIntentConstants.VerificationEntryPoint.ALL_LANDING
            )
        )
        false
    } else true
}
