/*
 * Stores the chosen voucher as the applied coupon, hides the coupon sheet, then has the coupon
 * view model apply its code with stacking turned off.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import com.cylelio.couponpresentation.CouponViewModel
import com.cylelio.models.coupons.Voucher

private suspend fun applyCouponAndCloseSheet19(
    appliedCouponCode: MutableState<Voucher>,
    coupon: Voucher,
    couponBottomSheetState: ModalBottomSheetState,
    couponVM: CouponViewModel
) {
    appliedCouponCode.value = coupon
    couponBottomSheetState.hide()
    // Runs only after hide() returns; a voucher with a null code is sent as an empty string.
    couponVM.applyThisCoupon(coupon.code ?: "")
    couponVM.setCouponStacked(false)
}
