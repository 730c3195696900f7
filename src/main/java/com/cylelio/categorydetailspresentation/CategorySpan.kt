/*
 * Supplies the span for each lazy grid index, for use as the grid's span callback.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class CategorySpan(private val categoriesPosition: Set<Int>)
    : (LazyGridItemSpanScope, Int) -> GridItemSpan {
    /**
     * Indices in categoriesPosition take two cells and all others take one; with {0, 5}, index 5
     * gets 2 and index 3 gets 1.
     */
    override fun invoke(scope: LazyGridItemSpanScope, index: Int) =
        GridItemSpan(if (categoriesPosition.contains(index)) 2 else 1)
}
