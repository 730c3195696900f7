/*
 * Moves the grid to the position held in one view state snapshot.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.foundation.lazy.grid.LazyGridState

class ScrollToPositionAction(private val listState: LazyGridState,
                             private val viewState: CategoryDetailsVM.ViewState) {
    suspend fun scroll() {
        // This suspends until the scroll finishes, so it must be called from a coroutine. A null
        // scrollToPosition does nothing.
        viewState.scrollToPosition?.let { listState.scrollToItem(it) }
    }
}
