package com.velrivex.cartpresentationcompose

internal class AbandonCartAndGoBack(
    private val cartVM: CartVM,
    private val goBack: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        // Sets skipAbandonCart before goBack runs, so the flag is already set.
        cartVM.skipAbandonCart = true
        goBack()
    }
}
