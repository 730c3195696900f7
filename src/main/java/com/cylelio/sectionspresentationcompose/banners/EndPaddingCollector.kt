/*
 * Takes last-visible grid indexes from a flow and sets showEndPadding to whether that index
 * reaches the final two items; a null index sets it to false.
 */
package com.cylelio.sectionspresentationcompose.banners

import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

private class EndPaddingCollector(
    private val gridState: LazyGridState,
    private val showEndPadding: MutableState<Boolean>,
) : FlowCollector<Int?> {
    override suspend fun emit(value: Int?) {
        val shouldShow = gridState.layoutInfo.run {
            val lastVisibleIndex = value
            // With totalItemsCount 10, indexes 8 and 9 show padding, 7 does not.
            if (lastVisibleIndex != null) lastVisibleIndex >= totalItemsCount - 2
            else false
        }
        showEndPadding.value = shouldShow
    }
}
