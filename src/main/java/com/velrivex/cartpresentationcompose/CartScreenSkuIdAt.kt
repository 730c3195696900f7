/*
 * Maps an order-line index to its SKU id. It returns an empty string for a missing cart or an
 * out-of-range index.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.runtime.State

internal class CartScreenSkuIdAt(
    private val viewState: State<CartVM.ViewState>
) : (Int) -> String {

    override fun invoke(orderLineIndex: Int): String =
        viewState.value.cart?.orderLines?.getOrNull(orderLineIndex)?.sku?.id ?: ""

}
