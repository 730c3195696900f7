/*
 * Suspends until the given modal bottom sheet has finished hiding.
 */
package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) {
    bottomSheetState.hide()
}
