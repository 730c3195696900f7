/*
 * Opens the given modal bottom sheet, and must be called from a coroutine.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ModalBottomSheetState

suspend fun showAllCouponSheet(allCouponState: ModalBottomSheetState) {
    allCouponState.show()
}
