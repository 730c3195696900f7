/*
 * Turns a span function of index and item into the grid's (scope, index) span shape, looking the
 * item up by index and passing the scope on as the receiver.
 */
package com.cylelio.sectionspresentationcompose.banners

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import com.cylelio.models.BannerModel

private class IndexedItemSpan(
    private val span: LazyGridItemSpanScope.(index: Int, item: BannerModel?) -> GridItemSpan,
    private val items: List<BannerModel?>,
) : Function2<LazyGridItemSpanScope, Int, GridItemSpan> {
    override fun invoke(scope: LazyGridItemSpanScope, index: Int): GridItemSpan {
        val item = items[index]
        return span(scope, index, item)
    }
}
