/*
 * Wraps the suspending show call as a plain no-argument callback, so non-suspending callers can
 * open the sheet; each call launches a new coroutine in the held scope.
 */
package com.cylelio.sectionspresentationcompose

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shows the no-network bottom sheet in the given scope.
 */
internal class ShowNoNetworkSheetAction(
    private val coroutineScope: CoroutineScope,
    private val noNetworkBottomSheet: ModalBottomSheetState
) : () -> Unit {

    override fun invoke() {
        coroutineScope.launch {
            showNoNetworkSheet(noNetworkBottomSheet)
        }
    }
}
