package com.velrivex.verificationpresentation.password

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PasswordCheckScreenKt` {
    // Preview content with a default view state and no-op callbacks
    internal var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(1221512185, false) { composer: Composer, i: Int ->
        if ((i and 0xb) == 2 && composer.skipping) {
            // Reuses the previous output when the change bits show nothing new and the composer
            // allows skipping.
            composer.skipToGroupEnd()
        } else {
            if (isTraceInProgress()) {
                // Trace start and end are emitted only while tracing is active and must stay
                // paired around the content.
                traceEventStart(1221512185, i, -1, "com.velrivex.verificationpresentation.password.ComposableSingletons\$PasswordCheckScreenKt.lambda-1.<anonymous> (PasswordCheckScreen.kt:56)")
            }
            // Preview content with a default ViewState and no-op callbacks.
            PasswordCheckContent(Modifier.fillMaxSize(), PasswordCheckViewModel.ViewState(), { _: String -> }, {}, {}, {}, {}, composer, 1797510, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        }
    } as Function2<Composer, Int, Unit>
}
