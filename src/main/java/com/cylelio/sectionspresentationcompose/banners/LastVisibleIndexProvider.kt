/*
 * Returns the grid's last visible item index from its current layout info, or null when nothing is
 * visible.
 */
package com.cylelio.sectionspresentationcompose.banners

import androidx.compose.foundation.lazy.grid.LazyGridState

private class LastVisibleIndexProvider(
    private val gridState: LazyGridState,
) : () -> Int? {

    override fun invoke(): Int? {
        return gridState.layoutInfo.visibleItemsInfo.lastOrNull()?.index
    }
}
