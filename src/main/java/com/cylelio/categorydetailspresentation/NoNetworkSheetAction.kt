/*
 * Opens the no-network modal bottom sheet when invoked.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class NoNetworkSheetAction(private val scope: CoroutineScope,
                           private val noNetworkBottomSheet: ModalBottomSheetState)
    : () -> Unit {
    override fun invoke() {
        // show() is a suspending call, so it runs in a coroutine launched in the given scope, and
        // invoke returns before the sheet is shown.
        scope.launch {
            noNetworkBottomSheet.show()
        }
    }
}
