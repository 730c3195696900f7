/*
 * Consumes the openVerificationScreen flag: when it is set, this requests verification with
 * forDuplicate, then asks the view model to clear it.
 */
package com.velrivex.verificationpresentation.landing

import androidx.compose.runtime.State

internal fun handleOpenVerification(onVerificationNeeded: (Boolean) -> Unit, forDuplicate: Boolean, vm: MainAuthLandingLoginVM, viewState: State<MainAuthLandingLoginVM.ViewState>) {
    if (MainLandingStates.current(viewState).openVerificationScreen) {
        onVerificationNeeded(forDuplicate)
        vm.resetOpenVerification()
    }
}
