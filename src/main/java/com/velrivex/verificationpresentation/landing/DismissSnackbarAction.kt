/*
 * Callable that dismisses the snackbar the host is currently showing, and does nothing when none
 * is shown.
 */
package com.velrivex.verificationpresentation.landing

import androidx.compose.material.SnackbarHostState

internal class DismissSnackbarAction(private val errorHostState: SnackbarHostState) :
    () -> Unit {
    override fun invoke() {
        errorHostState.currentSnackbarData?.dismiss()
    }
}
