/*
 * Consumes the success flag: when it is set, this calls success with forDuplicate and then asks
 * the view model to reset it.
 */
package com.velrivex.verificationpresentation.landing

import androidx.compose.runtime.State

internal fun handleSuccess(success: (Boolean) -> Unit, forDuplicate: Boolean, vm: MainAuthLandingLoginVM, viewState: State<MainAuthLandingLoginVM.ViewState>) {
    if (MainLandingStates.current(viewState).success) {
        success(forDuplicate)
        vm.resetSuccess()
    }
}
