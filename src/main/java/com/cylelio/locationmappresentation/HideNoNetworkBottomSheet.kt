/*
 * Suspending action that hides the wrapped Material modal bottom sheet when invoked. The caller
 * stays suspended until the hide animation ends.
 */
package com.cylelio.locationmappresentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

private class HideNoNetworkBottomSheet(
    private val noNetworkBottomSheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        noNetworkBottomSheet.hide()
    }
}
