/*
 * Places the product's details in a grid item, using space8x as the start and end padding.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Shown only once the product is loaded. Padding is applied only horizontally.
 */
@Composable
internal fun LazyGridItemScope.ProductInfo(viewState: ProductDetailsVM.ViewState) {
    // The !! means the caller must ensure a product is loaded; if product is null this throws a
    // NullPointerException while composing.
    ProductDetails(
        modifier = Modifier.padding(
            start = CircleTheme.spacings.space8x,
            end = CircleTheme.spacings.space8x
        ),
        product = viewState.product!!,
    )
}
