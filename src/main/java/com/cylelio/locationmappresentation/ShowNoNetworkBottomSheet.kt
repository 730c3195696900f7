/*
 * Suspending action that shows the wrapped Material modal bottom sheet when invoked. The caller
 * stays suspended until the show animation completes.
 */
package com.cylelio.locationmappresentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class ShowNoNetworkBottomSheet(
    private val noNetworkBottomSheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        noNetworkBottomSheet.show()
    }
}
