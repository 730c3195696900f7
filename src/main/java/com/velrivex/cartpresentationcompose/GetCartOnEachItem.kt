/*
 * Passes each cart model it receives to the view model's updateStateWithItems.
 */
package com.velrivex.cartpresentationcompose

import com.cylelio.models.cart.CartModel

internal class GetCartOnEachItem(private val cartVm: CartVM) {
    suspend operator fun invoke(model: CartModel) {
        cartVm.updateStateWithItems(model)
    }
}
