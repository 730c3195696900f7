/*
 * Opens the coupon bottom sheet, then asks the coupon view model to load details for the given
 * voucher.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ModalBottomSheetState
import com.cylelio.couponpresentation.CouponViewModel
import com.cylelio.models.coupons.Voucher

internal suspend fun showCouponSheetAndLoadDetails16(
    couponBottomSheetState: ModalBottomSheetState,
    voucher: Voucher,
    couponVM: CouponViewModel
) {
    couponBottomSheetState.show()
    // A voucher without an id loads nothing, though the sheet stays open.
    voucher.id?.let { couponVM.getVouchersDetails(it) }
}
