/*
 * Hides the delivery modal bottom sheet; because it is a suspend function, it must be launched
 * from a coroutine scope.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideDeliveryBottomSheet(
    openDeliveryBottomSheet: ModalBottomSheetState
) {
    openDeliveryBottomSheet.hide()
}
