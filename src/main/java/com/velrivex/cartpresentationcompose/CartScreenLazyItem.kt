/*
 * Builds the per-index content for a lazy cart list. Each index is looked up in the current cart's
 * order lines and drawn as an OrderLineCard, followed by a divider spacer. Update and product-tap
 * handlers are created for each item from CartVM and the Context.
 */
package com.velrivex.cartpresentationcompose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * viewState.value is read inside the lambda, so each composition uses the latest cart. A null cart
 * or an out-of-range index draws no card.
 */
internal fun CartScreenLazyItem(
    deleteItem: (String) -> Unit,
    viewState: State<CartVM.ViewState>,
    cartVM: CartVM,
    context: Context
): @Composable LazyItemScope.(Int) -> Unit = { index ->

        val item =
            viewState.value.cart?.orderLines?.getOrNull(index)


        item?.let { item ->
            OrderLineCard(
                modifier = Modifier.animateItem(fadeInSpec = null, fadeOutSpec = null),
                orderLine = item,
                currency = viewState.value.currency,
                update = CartScreenUpdateItem(cartVM),
                deleteItem = deleteItem,
                onProductClicked = CartScreenOpenProduct(
                    context,
                    item
                )
            )
        }

        // Divider between order lines, none after the last one
        if (index < (viewState.value.cart?.orderLines?.size
                ?: 0) - 1
        ) {
            // With three order lines, indexes 0 and 1 get a divider and index 2 does not. With no
            // cart the bound becomes -1, so no divider appears.
            Spacer(
                modifier = Modifier
                    .padding(start = CircleTheme.spacings.space7x)
                    .height(CircleTheme.spacings.space1x)
                    .fillMaxWidth()
                    .background(CircleTheme.colors.greyBackground)
            )
        }

}
