/*
 * Suspends while the given bottom sheet animates to its hidden state.
 */
package com.cylelio.sectionspresentationcompose

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideNoNetworkSheet(noNetworkBottomSheet: ModalBottomSheetState) {
    noNetworkBottomSheet.hide()
}
