package com.velrivex.savedcardspresentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DeleteCardHandler(
    private val vm: SavedCardsVM,
    private val scope: CoroutineScope,
    private val primaryCardsBottomSheetActions: ModalBottomSheetState
) : (String) -> Unit {

    /**
     * Deletes the card, then hides the primary-cards sheet. hide() suspends, so it runs in a
     * launched coroutine.
     */
    override fun invoke(cardId: String) {
        vm.deleteCard(cardId)
        scope.launch {
            primaryCardsBottomSheetActions.hide()

        }
    }
}
