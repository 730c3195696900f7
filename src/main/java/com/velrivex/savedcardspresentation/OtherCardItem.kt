package com.velrivex.savedcardspresentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.models.creditcard.CircleSavedCard

/**
 * List row for another saved card; its action hands the card id to the screen, which stores it and opens the other cards sheet.
 */
@Composable
fun OtherCardItem(
    card: CircleSavedCard,
    onMoreActionsClick: (String) -> Unit,
) {
        SavedCreditCard(
            modifier = Modifier,
            savedCard = card,
            onMoreClicked = onMoreActionsClick
        )
}
