/*
 * Wraps the suspending hide call as a plain no-argument callback, so a click handler can close the
 * sheet; each call launches a new coroutine in the held scope.
 */
package com.cylelio.sectionspresentationcompose

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hides the no-network bottom sheet in the given scope.
 */
internal class HideNoNetworkSheetAction(
    private val coroutineScope: CoroutineScope,
    private val noNetworkBottomSheet: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            hideNoNetworkSheet(noNetworkBottomSheet)
        }
    }
}
