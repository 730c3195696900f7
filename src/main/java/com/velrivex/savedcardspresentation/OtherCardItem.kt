package com.velrivex.savedcardspresentation

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * List row for another saved card; its action stores the card id and opens the other cards sheet.
 */
class OtherCardItem(
    private val viewState: State<SavedCardsVM.ViewState>,
    private val coroutine: CoroutineScope,
    private val cardIdState: MutableState<String>,
    private val otherCardsBottomSheetActions: ModalBottomSheetState,
) {
    @Composable
    operator fun invoke(
        itemScope: LazyItemScope,
        index: Int,
    ) {
        // index must be a valid position in otherCards of the current view state, or the lookup
        // throws. The id is stored before the sheet opens so the sheet sees the tapped card; show
        // suspends, so it runs in the given scope.
        SavedCreditCard(
            modifier = Modifier,
            creditCard = viewState.value.otherCards[index],
            onActionClicked = { cardId ->
                cardIdState.value = cardId
                coroutine.launch { otherCardsBottomSheetActions.show() }
            }
        )
    }
}
