/*
 * Wraps a sheet state so that calling the object from a coroutine hides that sheet.
 */
package com.velrivex.savedcardspresentation

import androidx.compose.material.ModalBottomSheetState

/**
 * Closes the other cards sheet.
 */
class HideOtherCardsSheet(
    private val otherCardsBottomSheetActions: ModalBottomSheetState,
) {
    /**
     * Suspends until the hide finishes.
     */
    suspend operator fun invoke() {
        otherCardsBottomSheetActions.hide()
    }
}
