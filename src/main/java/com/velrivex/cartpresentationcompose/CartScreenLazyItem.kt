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
 * Draws one cart row by index, reading the view state at composition so rows follow cart changes.
 */
private class CartScreenLazyItem(
    private val deleteItem: (String) -> Unit,
    private val viewState: State<CartVM.ViewState>,
    private val cartVM: CartVM,
    private val context: Context
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // getOrNull covers a null cart or an index past a shrunk list; then nothing is drawn,
        // since the divider check fails too.
        val item =
            viewState.value.cart?.orderLines?.getOrNull(index)


        item?.let { item ->
            OrderLineCard(
                modifier = scope.animateItemPlacement(),
                orderLine = item,
                currency = viewState.value.currency,
                updateItem = CartScreenUpdateItem(cartVM),
                deleteItem = deleteItem,
                openProduct = CartScreenOpenProduct(
                    context,
                    item
                )
            )
        }

        // Divider between order lines, none after the last one
        if (index < (viewState.value.cart?.orderLines?.size
                ?: 0) - 1
        ) {
            Spacer(
                modifier = Modifier
                    .padding(start = CircleTheme.spacings.space7x)
                    .height(CircleTheme.spacings.space1x)
                    .fillMaxWidth()
                    .background(CircleTheme.colors.greyBackground)
            )
        }

    }
}
