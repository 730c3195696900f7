/*
 * Shows the no-network bottom sheet, suspending until the show completes.
 */
package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showNoNetworkSheet(noNetworkBottomSheet: ModalBottomSheetState) {
    noNetworkBottomSheet.show()
}
