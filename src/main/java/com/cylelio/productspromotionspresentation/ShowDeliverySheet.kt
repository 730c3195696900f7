/*
 * Suspending action that shows the held bottom sheet, so it must be called from a coroutine.
 */
package com.cylelio.productspromotionspresentation

import androidx.compose.material.ModalBottomSheetState

class ShowDeliverySheet(
    private val sheet: ModalBottomSheetState
) {

    suspend operator fun invoke() {
        sheet.show()
    }
}
