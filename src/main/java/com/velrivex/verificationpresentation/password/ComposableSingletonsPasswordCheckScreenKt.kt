package com.velrivex.verificationpresentation.password

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

object ComposableSingletonsPasswordCheckScreenKt {
    // Preview content with a default view state and no-op callbacks
    internal var `lambda-1`: @Composable () -> Unit = {
        // Preview content with a default ViewState and no-op callbacks.
        PasswordCheckContent(Modifier.fillMaxSize(), PasswordCheckViewModel.ViewState(), { _: String -> }, {}, {}, {}, {})
    }
}
