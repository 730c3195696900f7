/*
 * Calls the view model's mergeCart.executeSync with Unit and discards any result.
 */
package com.velrivex.cartpresentationcompose

internal class RefreshMergeCart(private val cartVm: CartVM) {
    suspend operator fun invoke() {
        cartVm.mergeCart.executeSync(Unit)
    }
}
