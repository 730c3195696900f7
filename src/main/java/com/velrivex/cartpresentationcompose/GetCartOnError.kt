package com.velrivex.cartpresentationcompose

import com.cylelio.models.cart.CartModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Only refreshing is cleared here; any previous error message keeps its value.
 */
internal class GetCartOnError(private val cartVm: CartVM) {
    suspend operator fun invoke(collector: FlowCollector<CartModel>, e: Throwable) {
        cartVm._viewState.update {
            it.copy(refreshing = false)
        }
    }
}
