package com.velrivex.savedcardspresentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.models.creditcard.CircleSavedCard

/**
 * List row for a primary saved card; its action hands the card id to the screen, which stores it and opens the primary cards sheet.
 */
@Composable
fun PrimaryCardItem(
    card: CircleSavedCard,
    onMoreActionsClick: (String) -> Unit,
) {
        SavedCreditCard(
            modifier = Modifier,
            savedCard = card,
            onMoreClicked = onMoreActionsClick
        )
}
