package com.velrivex.savedcardspresentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Deletes the given card and closes the sheet it was chosen from (the other cards sheet or the
 * primary cards sheet).
 */
fun deleteCard(
    vm: SavedCardsVM,
    coroutineScope: CoroutineScope,
    bottomSheetState: ModalBottomSheetState,
    cardId: String,
) {
        vm.deleteCard(cardId)
        // hide suspends, so it runs in the given scope; the sheet starts closing only after
        // deleteCard has been called.
        coroutineScope.launch { bottomSheetState.hide() }
}
