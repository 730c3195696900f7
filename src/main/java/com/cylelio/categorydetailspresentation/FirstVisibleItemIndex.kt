/*
 * Exposes the grid's first visible item index as a no-argument function, reading the state again
 * on every call.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.foundation.lazy.grid.LazyGridState

class FirstVisibleItemIndex(private val listState: LazyGridState)
    : () -> Int {

    override fun invoke() = listState.firstVisibleItemIndex
}
