/*
 * Holds fixed composable lambdas for the email-check screen, kept as object fields so each is
 * created once and reused.
 */
package com.velrivex.verificationpresentation.checkemail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.cui.R
import com.cylelio.cui_compose.Hint

internal object ComposableSingletons {
    object EmailCheckScreen {
        /**
         * Renders the screen with a default ViewState and empty callbacks, so input and buttons
         * change nothing.
         */
        val lambda1: @Composable () -> Unit = {
            EmailScreenContent(
                modifier = Modifier.fillMaxSize(),
                viewState = EmailCheckViewModel.ViewState(),
                updateEmail = {},
                validateEmail = {},
                onNext = {}, onClose = {}
            )
        }

        val emailHint: @Composable () -> Unit = {
            Hint(R.string.email_address)
        }
    }
}
