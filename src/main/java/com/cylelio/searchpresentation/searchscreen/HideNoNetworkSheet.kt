/*
 * Wraps hiding the given bottom sheet in a suspend block, because ModalBottomSheetState.hide
 * suspends while the sheet animates and needs a coroutine.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal fun HideNoNetworkSheet(noNetworkBottomSheet: ModalBottomSheetState): suspend CoroutineScope.() -> Unit = {
    noNetworkBottomSheet.hide()
}
