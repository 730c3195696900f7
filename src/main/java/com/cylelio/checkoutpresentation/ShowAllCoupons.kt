/*
 * Shows the all-coupons modal sheet; it is a suspend function, so callers need a coroutine.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun showAllCoupons(
    allCouponState: ModalBottomSheetState
) {
    allCouponState.show()
}
