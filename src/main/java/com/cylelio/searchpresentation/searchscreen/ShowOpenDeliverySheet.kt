/*
 * Wraps showing the delivery bottom sheet in a suspend block, because show suspends while the
 * sheet animates and must run in a coroutine.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal fun ShowOpenDeliverySheet(openDeliveryBottomSheet: ModalBottomSheetState): suspend CoroutineScope.() -> Unit = {
    openDeliveryBottomSheet.show()
}
