package com.velrivex.cartpresentationcompose

internal class AbandonCartAndCheckout(
    private val cartVM: CartVM,
    private val onCheckout: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Sets isSkipAbandonCart before onCheckout runs, so the flag is already set.
        cartVM.isSkipAbandonCart = true
        onCheckout()
    }
}
