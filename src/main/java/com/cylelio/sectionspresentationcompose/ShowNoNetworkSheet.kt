/*
 * Suspends while the given bottom sheet animates open.
 */
package com.cylelio.sectionspresentationcompose

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showNoNetworkSheet(noNetworkBottomSheet: ModalBottomSheetState) {
    noNetworkBottomSheet.show()
}
