/*
 * Provides one shared composable lambda, built once inside an object, whose body draws nothing.
 */
package com.cylelio.cui_compose

import androidx.compose.runtime.Composable

@Suppress("ktlint")
object ComposableSingletonsCircleConfirmationMessageSnackBarKt {
    // Empty content
    internal val lambda_1: @Composable () -> Unit = {}
}
