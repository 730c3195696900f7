package com.velrivex.cartpresentationcompose

internal class AbandonCartAndGoBack(
    private val cartVM: CartVM,
    private val goBack: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Sets isSkipAbandonCart before goBack runs, so the flag is already set.
        cartVM.isSkipAbandonCart = true
        goBack()
    }
}
