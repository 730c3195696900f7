package com.velrivex.savedcardspresentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * List item showing the button to add a new card.
 */
class AddNewCardItem(
    private val onAddNewCard: () -> Unit,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // Rebuilt only when onAddNewCard changes, so the button receives a stable lambda across
        // recompositions.
        AddNewCardButton(
            onAddNewCard = remember(onAddNewCard) { { onAddNewCard() } }
        )
    }
}
