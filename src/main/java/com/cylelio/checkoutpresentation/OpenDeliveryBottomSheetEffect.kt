/*
 * Opens the given modal bottom sheet; invoking suspends until ModalBottomSheetState.show
 * completes.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.material.ModalBottomSheetState

class OpenDeliveryBottomSheetEffect(private val state: ModalBottomSheetState) {

    suspend operator fun invoke() {
        state.show()
    }
}
