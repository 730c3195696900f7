/*
 * Grid span lambda: every call returns a span of 3 and ignores the scope.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

class ProductDetailsSpan5 : (LazyGridItemSpanScope) -> GridItemSpan {
    override fun invoke(item: LazyGridItemSpanScope) = GridItemSpan(3)
}
