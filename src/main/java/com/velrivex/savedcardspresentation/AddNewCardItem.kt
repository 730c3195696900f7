package com.velrivex.savedcardspresentation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * List item showing the button to add a new card.
 */
@Composable
fun AddNewCardItem(
    onAddNewCard: () -> Unit,
) {
        // Rebuilt only when onAddNewCard changes, so the button receives a stable lambda across
        // recompositions.
        AddNewCardButton(
            onClick = remember(onAddNewCard) { { onAddNewCard() } }
        )
}
