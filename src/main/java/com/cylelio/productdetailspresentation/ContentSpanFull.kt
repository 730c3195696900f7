/*
 * Span lambda that makes a lazy grid item take three columns, ignoring the scope it receives.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope

internal val contentSpanFull: (LazyGridItemSpanScope) -> GridItemSpan = { GridItemSpan(3) }
