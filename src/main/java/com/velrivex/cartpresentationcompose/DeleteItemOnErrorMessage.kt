/*
 * After a failed delete, records the error's message in the view state and then asks the view
 * model to reload the cart.
 */
package com.velrivex.cartpresentationcompose

import com.cylelio.models.cart.CartModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

internal class DeleteItemOnErrorMessage(private val cartVm: CartVM) {
    suspend operator fun invoke(collector: FlowCollector<CartModel>, e: Throwable) {
        cartVm._viewState.update {
            // A null message is stored as an empty string.
            it.copy(errorMessage = e.message ?: "")
        }
        cartVm.getCart()
    }
}
