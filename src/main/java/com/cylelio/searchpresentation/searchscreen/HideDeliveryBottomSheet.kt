/*
 * Suspending callable that hides the wrapped modal sheet, so it must be called from a coroutine.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.material.ModalBottomSheetState

class HideDeliveryBottomSheet(
    private val openDeliveryBottomSheet: ModalBottomSheetState,
) {
    suspend operator fun invoke() {
        openDeliveryBottomSheet.hide()
    }
}
