/*
 * Shows the given modal sheet; it suspends, so call it from a coroutine.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showOpenDeliveryBottomSheet(
    state: ModalBottomSheetState
) {
    state.show()
}
