/*
 * Builds the content lambda for the image pager grid item. The returned closure keeps the pager
 * state, image strings and view state it was given and passes them unchanged to
 * ImagePagerWithAttributes with a plain Modifier.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun imageItem(
        pagerState: PagerState,
        productImages: List<String>,
        viewState: ProductDetailsVM.ViewState
): @Composable (LazyGridItemScope.() -> Unit) = {
    ImagePagerWithAttributes(
            modifier = Modifier,
            pagerState = pagerState,
            images = productImages,
            viewState = viewState
    )
}
