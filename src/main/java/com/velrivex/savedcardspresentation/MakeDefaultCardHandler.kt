package com.velrivex.savedcardspresentation

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MakeDefaultCardHandler(
    private val vm: SavedCardsVM,
    private val scope: CoroutineScope,
    private val otherCardsBottomSheetActions: ModalBottomSheetState
) : (String) -> Unit {

    /**
     * Marks the card as default, then hides the other-cards sheet. hide() suspends, so it runs in
     * a launched coroutine.
     */
    override fun invoke(cardId: String) {
        vm.makeDefault(cardId)
        scope.launch {
            otherCardsBottomSheetActions.hide()
        }
    }
}
