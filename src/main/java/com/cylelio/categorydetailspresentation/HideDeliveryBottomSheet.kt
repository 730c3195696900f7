/*
 * Hides the given modal sheet; it suspends, so call it from a coroutine.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideDeliveryBottomSheet(state: ModalBottomSheetState) {
    state.hide()
}
