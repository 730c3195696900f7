/*
 * Opens the coupon-not-applied bottom sheet, suspending until its show animation ends.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ModalBottomSheetState

private suspend fun showCouponNotAppliedSheet6(couponNotAppliedState: ModalBottomSheetState) {
    couponNotAppliedState.show()
}
