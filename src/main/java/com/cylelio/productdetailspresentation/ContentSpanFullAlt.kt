/*
 * Span lambda that makes a lazy grid item take three columns, the same value as contentSpanFull.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal val contentSpanFullAlt: (LazyGridItemSpanScope) -> GridItemSpan = { GridItemSpan(3) }
