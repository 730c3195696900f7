/*
 * Hides the given modal bottom sheet; since it suspends, call it from a coroutine.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideDeliveryBottomSheet(openDeliveryBottomSheet: ModalBottomSheetState) {
    openDeliveryBottomSheet.hide()
}
