/*
 * Suspends until the given modal bottom sheet has finished showing.
 */
package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

suspend fun showNoNetworkBottomSheet(noNetworkBottomSheet: ModalBottomSheetState) {
    noNetworkBottomSheet.show()
}
