/*
 * Shows the coupon view state's message in a snackbar with a cancel action, then clears it through
 * the checkout view model.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.material.SnackbarHostState
import com.cylelio.couponpresentation.CouponViewModel
import com.cylelio.cui.R

private suspend fun showCouponMessageSnackbar3(
    couponState: CouponViewModel.ViewState,
    hostState: SnackbarHostState,
    context: Context,
    vm: CheckoutViewModel
) {
    // Blank messages show no snackbar, and the message is not reset.
    if (couponState.message.isNotBlank()) {
        hostState.showSnackbar(
            couponState.message,
            context.getString(R.string.cancel)
        )
        // Runs only once showSnackbar returns, after dismissal or an action press.
        vm.resetMessage()
    }
}
