/*
 * Click callback that runs the update only when a network connection is reported, and otherwise
 * shows the no-network bottom sheet.
 */
package com.cylelio.editprofilepresentation

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.cylelio.cui.utils.isConnectedToNetwork
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class UpdateClickHandler(
    private val context: Context,
    private val onUpdate: () -> Unit,
    private val coroutineScope: CoroutineScope,
    private val noNetworkBottomSheet: ModalBottomSheetState,
) : () -> Unit {
    override fun invoke() {
        if (isConnectedToNetwork(context)) {
            onUpdate()
        } else {
            // show() suspends, so it is launched in the given scope, and invoke returns without
            // waiting for the sheet.
            coroutineScope.launch {
                noNetworkBottomSheet.show()
            }
        }
    }
}
