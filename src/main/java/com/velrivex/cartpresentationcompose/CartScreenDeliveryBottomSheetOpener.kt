/*
 * Serves as a no-argument callback that opens the delivery modal bottom sheet by launching a
 * coroutine in the given scope to call show on its state.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class CartScreenDeliveryBottomSheetOpener(
    private val coroutineScope: CoroutineScope,
    private val openDeliveryBottomSheet: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        launchDeliveryBottomSheet()
    }

    fun launchDeliveryBottomSheet() {
        // show is a suspend function, so it has to run in a coroutine launched here rather than
        // directly inside the plain callback.
        coroutineScope.launch {
            openDeliveryBottomSheet.show()
        }
    }
}
