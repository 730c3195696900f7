package com.velrivex.verificationpresentation.mobilecollectionloggedin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Object holding the composable lambdas created by the compose compiler.
 */
object ComposableSingletonsVerifyMobileNumberLoggedInUserScreenKt {
    /**
     * lambda-1
     * This expression defines a composable lambda instance for the default content of the VerifyMobileNumberLoggedInUserScreen
     * It initializes the screen with the default view state, a modifier that fills the max size, and other necessary configurations
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        // The default ViewState() and no-op handlers give a fixed, non-interactive
        // rendering of the screen content.
        VerifyMobileNumberLoggedInUserScreenContent(
            modifier = Modifier.fillMaxSize(),
            state = MobileCollectionLoggedInViewModel.ViewState(),
            onGetCode = {},
            onEdit = {},
            onClose = {},
        )
    }

    /**
     * This expression defines the content of a text button that is used to trigger an edit
     * action.
     * It uses the edit string resource, with specific styling for color, typography, and underlining
     * to indicate its interactive nature.
     */
    internal val editLabel: @Composable RowScope.() -> Unit = {
        // Underlined text in the primary color marks this as a tappable edit action; the
        // label comes from R.string.edit, so it follows the device locale.
        Text(
            text = stringResource(id = R.string.edit),
            color = CircleTheme.colors.primary,
            style = CircleTheme.typography.bodyLargeBold,
            textDecoration = TextDecoration.Underline,
        )
    }
}
