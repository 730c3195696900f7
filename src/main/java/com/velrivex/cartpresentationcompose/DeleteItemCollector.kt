/*
 * Forwards every cart model this collector receives to the view model's updateStateWithItems,
 * without changing it.
 */
package com.velrivex.cartpresentationcompose

import com.cylelio.models.cart.CartModel
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteItemCollector(private val cartVm: CartVM) : FlowCollector<CartModel> {
    override suspend fun emit(model: CartModel) {
        cartVm.updateStateWithItems(model)
    }
}
