package com.velrivex.cartpresentationcompose

import com.cylelio.models.cart.CartModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Only isProgress is cleared here; isLoading and any previous error keep their values.
 */
internal class UpdateItemOnError(private val cartVm: CartVM) {
    suspend operator fun invoke(collector: FlowCollector<CartModel>, e: Throwable) {
        cartVm._viewState.update {
            it.copy(isProgress = false)
        }
    }
}
