/*
 * Marks the given card as default through the view model. It then hides the bottom sheet inside a
 * coroutine, because hiding it suspends.
 */
package com.velrivex.savedcardspresentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun setDefaultCard(
    vm: SavedCardsVM,
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    cardId: String,
) {
        vm.makeDefault(cardId)
        coroutineScope.launch {
            bottomSheetState.hide()
        }
}
