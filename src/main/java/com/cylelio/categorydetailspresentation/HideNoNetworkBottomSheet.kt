/*
 * Suspending helper that hides the given no-network modal sheet state.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideNoNetworkBottomSheet(
    state: ModalBottomSheetState,
) {
    state.hide()
}
