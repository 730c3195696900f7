/*
 * Suspending function object that shows the no-network bottom sheet, so it can only be called from
 * a coroutine.
 */
package com.cylelio.editprofilepresentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class ShowNoNetworkSheet(
    private val noNetworkBottomSheet: ModalBottomSheetState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        noNetworkBottomSheet.show()
    }
}
