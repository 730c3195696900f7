/*
 * Hides the all-coupons modal sheet; it is a suspend function, so it must run in a coroutine.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideAllCoupons(
    allCouponState: ModalBottomSheetState
) {
    allCouponState.hide()
}
