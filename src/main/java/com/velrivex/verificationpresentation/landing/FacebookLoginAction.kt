/*
 * Click callback that starts the Facebook login launcher, asking only for the email permission;
 * the launcher's registered callback receives the result.
 */
package com.velrivex.verificationpresentation.landing

import androidx.activity.compose.ManagedActivityResultLauncher

import com.facebook.CallbackManager

internal class FacebookLoginAction(private val fbLauncher: ManagedActivityResultLauncher<Collection<String>, CallbackManager.ActivityResultParameters>) :
    () -> Unit {
    override fun invoke() {
        fbLauncher.launch(listOf("email"))
    }
}
