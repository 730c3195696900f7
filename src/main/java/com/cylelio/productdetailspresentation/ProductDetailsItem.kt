package com.cylelio.productdetailspresentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Holds the state passed at construction, so a newer product needs a new instance. Padding is
 * applied only horizontally.
 */
class ProductDetailsItem(private val viewState: ProductDetailsVM.ViewState) {
    @Composable
    operator fun LazyGridItemScope.invoke() {
        ProductDetails(
            modifier = Modifier.padding(
                start = CircleTheme.spacings.space8x,
                end = CircleTheme.spacings.space8x
            ),
            model = viewState.product,
        )
    }
}
