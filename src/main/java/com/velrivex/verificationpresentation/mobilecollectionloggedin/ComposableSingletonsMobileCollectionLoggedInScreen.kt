package com.velrivex.verificationpresentation.mobilecollectionloggedin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cylelio.cui.R
import com.cylelio.cui_compose.Hint

/**
 * Object holding the composable lambdas created by the compose compiler.
 */
object ComposableSingletonsMobileCollectionLoggedInScreenKt {
    /**
     * lambda-1
     * This expression defines a composable function representing the default content view for the MobileCollectionLoggedInScreen.
     * It creates an instance of the MobileCollectionLoggedInEditSContent composable, providing it with initial configuration and event handlers.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        // Every callback is a no-op and the view state is the default ViewState(), so this
        // content shows fixed data and ignores all input.
        MobileCollectionLoggedInEditSContent(
            modifier = Modifier.fillMaxSize(),
            state = MobileCollectionLoggedInViewModel.ViewState(),
            updatePhone = {},
            validatePhone = {},
            onNext = {},
            onClose = {},
        )
    }

    /**
     * lambda-2
     * This expression defines a composable function to render a hint for the mobile number input.
     * It displays a Hint component with the mobile number string resource to guide users on what information is required.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        // Takes no changing inputs, so it always renders the same mobile-number hint.
        Hint(R.string.mobile_number)
    }
}
