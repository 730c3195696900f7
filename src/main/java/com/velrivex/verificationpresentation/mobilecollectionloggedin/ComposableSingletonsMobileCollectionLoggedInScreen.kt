package com.velrivex.verificationpresentation.mobilecollectionloggedin

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

import com.cylelio.cui.R
import com.cylelio.cui_compose.Hint

/**
 * Object holding the composable lambdas created by the compose compiler.
 */
object `ComposableSingletons$MobileCollectionLoggedInScreenKt` {
    /**
     * lambda-1
     * This expression defines a composable function representing the default content view for the MobileCollectionLoggedInScreen.
     * It creates an instance of the MobileCollectionLoggedInEditSContent composable, providing it with initial configuration and event handlers.
     */
    @Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
    internal val `lambda-1`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -916075305,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                // When the changed flags report no new input and the composer allows skipping, the
                // whole group is skipped and the earlier output is kept.
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    // Uses the same key as composableLambdaInstance so the trace event matches
                    // this lambda.
                    traceEventStart(-916075305, changed, -1, "com.velrivex.verificationpresentation.mobilecollectionloggedin.ComposableSingletons\$MobileCollectionLoggedInScreenKt.lambda-1.<anonymous> (MobileCollectionLoggedInScreen.kt:55)")
                }
                // Every callback is a no-op and the view state is the default ViewState(), so this
                // content shows fixed data and ignores all input.
                MobileCollectionLoggedInEditSContent(
                    modifier = Modifier.fillMaxSize(),
                    viewState = MobileCollectionLoggedInViewModel.ViewState(),
                    onBackPressed = {},
                    onSubmitClick = {},
                    onMobileNumberChange = {},
                    onChangeNumberClick = {},
                    composer = composer,
                    changed = 224710,
                    default = 0,
                )
                // Closes the trace section opened above, under the same isTraceInProgress check as
                // the start call.
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>

    /**
     * lambda-2
     * This expression defines a composable function to render a hint for the mobile number input.
     * It displays a Hint component with the mobile number string resource to guide users on what information is required.
     */
    @Suppress("ktlint:standard:function-naming", "UNCHECKED_CAST")
    internal val `lambda-2`: Function2<Composer, Int, Unit> =
        composableLambdaInstance(
            key = -1755017742,
            tracked = false,
        ) { composer: Composer, changed: Int ->
            if ((changed and 0xb) == 2 && composer.skipping) {
                composer.skipToGroupEnd()
            } else {
                if (isTraceInProgress()) {
                    traceEventStart(-1755017742, changed, -1, "com.velrivex.verificationpresentation.mobilecollectionloggedin.ComposableSingletons\$MobileCollectionLoggedInScreenKt.lambda-2.<anonymous> (MobileCollectionLoggedInScreen.kt:216)")
                }
                // Takes no changing inputs, so it always renders the same mobile-number hint.
                Hint(R.string.mobile_number)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            }
        } as Function2<Composer, Int, Unit>
}
