/*
 * Exposes the view model's hide call for the age-restriction message as a callback.
 */
package com.velrivex.cartpresentationcompose

internal class HideAgeRestrictionMessage(
    private val cartVM: CartVM,
) : Function0<Unit> {
    override fun invoke() {
        cartVM.hideAgeRestrictionDeclinedMessage()
    }
}
