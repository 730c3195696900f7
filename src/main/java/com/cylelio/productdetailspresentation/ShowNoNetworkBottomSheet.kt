/*
 * Shows the held no-network modal bottom sheet when invoked from a coroutine.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.material.ModalBottomSheetState

class ShowNoNetworkBottomSheet(private val noNetworkBottomSheet: ModalBottomSheetState,) {
    suspend operator fun invoke() {
        noNetworkBottomSheet.show()
    }
}
