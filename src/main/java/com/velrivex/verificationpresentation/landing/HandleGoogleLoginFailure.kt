/*
 * Shows a snackbar with the given text when the view state reports a failed Google login.
 */
package com.velrivex.verificationpresentation.landing

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State

internal suspend fun handleGoogleLoginFailure(
    vm: MainAuthLandingLoginVM,
    errorHostState: SnackbarHostState,
    useDifferentLoginMethod: String,
    viewState: State<MainAuthLandingLoginVM.ViewState>
) {
    if (MainLandingStates.current(viewState).googleLoginFailed) {
        // The reset comes before showSnackbar, which suspends until the snackbar is dismissed, so
        // it does not wait on the user.
        vm.resetGoogleSocialLoginFailed()
        errorHostState.showSnackbar(useDifferentLoginMethod)
    }
}
