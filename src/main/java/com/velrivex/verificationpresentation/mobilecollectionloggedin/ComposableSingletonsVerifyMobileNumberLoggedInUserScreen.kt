package com.velrivex.verificationpresentation.mobilecollectionloggedin

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Object holding the composable lambdas created by the compose compiler.
 */
object `ComposableSingletons$VerifyMobileNumberLoggedInUserScreenKt` {
    /**
     * lambda-1
     * This expression defines a composable lambda instance for the default content of the VerifyMobileNumberLoggedInUserScreen
     * It initializes the screen with the default view state, a modifier that fills the max size, and other necessary configurations
     */
    @Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -818332807,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                // Nothing changed and the composer may skip, so the prior output is reused.
                composer.skipToGroupEnd()
            } else {
                // Tracing calls are gated so no trace work happens when no trace is being
                // recorded.
                if (isTraceInProgress()) {
                    traceEventStart(-818332807, changed, -1, "com.velrivex.verificationpresentation.mobilecollectionloggedin.ComposableSingletons\$VerifyMobileNumberLoggedInUserScreenKt.lambda-1.<anonymous> (VerifyMobileNumberLoggedInUserScreen.kt:48)")
                }
                // The default ViewState() and no-op handlers give a fixed, non-interactive
                // rendering of the screen content.
                VerifyMobileNumberLoggedInUserScreenContent(
                    modifier = Modifier.fillMaxSize(),
                    viewState = MobileCollectionLoggedInViewModel.ViewState(),
                    onButtonClick = {},
                    onBackPressed = {},
                    onEditClick = {},
                    composer = composer,
                    changed = 28102,
                    default = 0,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * lambda-2
     * This expression defines the content of a text button that is used to trigger an edit
     * action.
     * It uses the edit string resource, with specific styling for color, typography, and underlining
     * to indicate its interactive nature.
     */
    @Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature", "UNCHECKED_CAST")
    internal val `lambda-2`: Function3<RowScope, Composer, Int, Unit> =
        composableLambdaInstance(
            key = -194234562,
            tracked = false,
        ) { _: RowScope, composer: Composer, changed: Int ->
            if ((changed and 0x51) == 16 && composer.skipping) {
                // The RowScope receiver is ignored; only the changed flags and composer.skipping
                // decide whether the text is skipped.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // The trace key matches the lambda key above; traceEventEnd below closes it
                    // under the same condition.
                    traceEventStart(-194234562, changed, -1, "com.velrivex.verificationpresentation.mobilecollectionloggedin.ComposableSingletons\$VerifyMobileNumberLoggedInUserScreenKt.lambda-2.<anonymous> (VerifyMobileNumberLoggedInUserScreen.kt:198)")
                }
                // Underlined text in the primary color marks this as a tappable edit action; the
                // label comes from R.string.edit, so it follows the device locale.
                Text(
                    text = stringResource(id = R.string.edit),
                    color = CircleTheme.colors.primary,
                    style = CircleTheme.typography.bodyLargeBold,
                    textDecoration = TextDecoration.Underline,
                    composer = composer,
                    changed = 100663296,
                    changed1 = 0,
                    default = 65274,
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function3<RowScope, Composer, Int, Unit>
}
