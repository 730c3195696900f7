/*
 * Opens the coupon bottom sheet, then has the coupon view model fetch details for the model
 * voucher.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ModalBottomSheetState
import com.cylelio.couponpresentation.CouponViewModel
import com.cylelio.models.coupons.Voucher

internal suspend fun showCouponSheetAndLoadModel21(
    couponBottomSheetState: ModalBottomSheetState,
    model: Voucher,
    couponVM: CouponViewModel
) {
    couponBottomSheetState.show()
    // Skipped when the voucher id is null; the sheet is already shown.
    model.id?.let { couponVM.getVouchersDetails(it) }
}
