/*
 * Sets refreshing to true when an item update starts, with all other view-state fields copied over
 * unchanged.
 */
package com.velrivex.cartpresentationcompose

import com.cylelio.models.cart.CartModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Raises the refreshing flag in one atomic update.
 */
internal class UpdateItemOnStart(private val cartVm: CartVM) {
    suspend operator fun invoke(collector: FlowCollector<CartModel>) {
        // update may run this lambda again after a concurrent write, so it must stay a plain copy.
        cartVm._viewState.update {
            it.copy(refreshing = true)
        }
    }
}
