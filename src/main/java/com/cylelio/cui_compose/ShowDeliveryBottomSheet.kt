package com.cylelio.cui_compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

/**
 * Shows the delivery bottom sheet
 *
 * @param openDeliveryBottomSheet state of the delivery bottom sheet
 */
@OptIn(ExperimentalMaterialApi::class)
internal suspend fun showDeliveryBottomSheet(openDeliveryBottomSheet: ModalBottomSheetState) {
    // Suspends until the show animation finishes or is interrupted; call from a coroutine.
    openDeliveryBottomSheet.show()
}
