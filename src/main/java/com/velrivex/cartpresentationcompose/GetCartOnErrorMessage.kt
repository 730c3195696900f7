/*
 * Turns a cart-load failure into the view state's errorMessage and leaves refreshing as it is.
 */
package com.velrivex.cartpresentationcompose

import com.cylelio.models.cart.CartModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class GetCartOnErrorMessage(private val cartVm: CartVM) {
    suspend operator fun invoke(collector: FlowCollector<CartModel>, e: Throwable) {
        // The "host" check is case-sensitive, so "Unknown Host" is kept as it is, while "no host"
        // becomes an empty message.
        cartVm._viewState.update {
            // Errors mentioning "host" are shown with an empty message
            val message =
                if (e.message.orEmpty().contains("host")) {
                    ""
                } else {
                    // A null message becomes an empty string.
                    e.message.orEmpty()
                }
            it.copy(
                errorMessage = message
            )
        }
    }
}
