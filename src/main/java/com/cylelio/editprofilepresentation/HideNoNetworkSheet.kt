/*
 * Suspending function object that hides the no-network bottom sheet and returns once hide()
 * completes, so it must run inside a coroutine.
 */
package com.cylelio.editprofilepresentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class HideNoNetworkSheet(
    private val noNetworkBottomSheet: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        noNetworkBottomSheet.hide()
    }
}
