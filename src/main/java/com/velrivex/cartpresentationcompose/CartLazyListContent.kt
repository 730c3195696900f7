/*
 * Builds the cart's lazy list as a function over LazyListScope. It emits one row per order line,
 * keyed by CartScreenSkuIdAt, then an empty item, then a payment summary row. Every row reads the
 * same viewState, so the count and the summary check use its value at the moment invoke runs.
 */
package com.velrivex.cartpresentationcompose

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

internal class CartLazyListContent(
    private val viewState: State<CartVM.ViewState>,
    private val deleteItem: (String) -> Unit,
    private val cartVM: CartVM,
    private val context: Context,
    private val freeDeliveryEnabled: MutableState<Boolean>,
    private val deliveryBsState: MutableState<Boolean>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        with(scope) {
            // A null cart or null orderLines gives a count of 0, so no order line rows are
            // emitted.
            items(
                count = viewState.value.cart?.orderLines?.size ?: 0,
                key = CartScreenSkuIdAt(viewState),
                itemContent = CartScreenLazyItem(
                    deleteItem = deleteItem,
                    viewState = viewState,
                    cartVM = cartVM,
                    context = context
                )
            )
            item {
            }
            // Comparing with true skips the summary row alike for a null cart, a null summary or
            // an isValid of false.
            if (viewState.value.cart?.paymentSummary?.isValid == true) {
                item(key = "paymentSummary", content = PaymentSummaryItem(
                    context = context,
                    viewState,
                    cartVM,
                    freeDeliveryEnabled = freeDeliveryEnabled,
                    deliveryBsState = deliveryBsState
                ))
            }
        }
    }
}
