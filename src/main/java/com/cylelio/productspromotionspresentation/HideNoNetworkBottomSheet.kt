/*
 * Suspends until the given modal bottom sheet finishes animating closed, so it must be called from
 * a coroutine.
 */
package com.cylelio.productspromotionspresentation

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@OptIn(ExperimentalMaterialApi::class)
suspend fun hideNoNetworkBottomSheet(
    noNetworkBottomSheet: ModalBottomSheetState
) {
    noNetworkBottomSheet.hide()
}
