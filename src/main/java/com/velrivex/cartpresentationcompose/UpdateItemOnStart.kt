package com.velrivex.cartpresentationcompose

import com.cylelio.models.cart.CartModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Both flags are raised in one atomic update, so observers never see only one set.
 */
internal class UpdateItemOnStart(private val cartVm: CartVM) {
    suspend operator fun invoke(collector: FlowCollector<CartModel>) {
        cartVm._viewState.update {
            it.copy(isProgress = true, isLoading = true)
        }
    }
}
