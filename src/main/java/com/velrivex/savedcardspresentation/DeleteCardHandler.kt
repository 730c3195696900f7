package com.velrivex.savedcardspresentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Deletes the given card and closes the other cards sheet.
 */
class DeleteCardHandler(
    private val vm: SavedCardsVM,
    private val coroutine: CoroutineScope,
    private val otherCardsBottomSheetActions: ModalBottomSheetState,
) {
    operator fun invoke(cardId: String) {
        vm.deleteCard(cardId)
        // hide suspends, so it runs in the given scope; the sheet starts closing only after
        // deleteCard has been called.
        coroutine.launch { otherCardsBottomSheetActions.hide() }
    }
}
