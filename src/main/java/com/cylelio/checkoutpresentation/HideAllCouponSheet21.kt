/*
 * Hides the all-coupons bottom sheet, suspending until the animation ends.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideAllCouponSheet21(allCouponState: ModalBottomSheetState) {
    allCouponState.hide()
}
