/*
 * Hides the coupon-not-applied bottom sheet, suspending until its animation finishes.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideCouponNotAppliedSheet24(couponNotAppliedState: ModalBottomSheetState) {
    couponNotAppliedState.hide()
}
