/*
 * Closes the given modal bottom sheet, suspending until its hide animation ends, so callers must
 * launch it in a coroutine.
 */
package com.cylelio.productspromotionspresentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideOpenDeliveryBottomSheet(
    openDeliveryBottomSheet: ModalBottomSheetState
) {
    openDeliveryBottomSheet.hide()
}
