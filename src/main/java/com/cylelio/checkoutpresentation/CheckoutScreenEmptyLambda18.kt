/*
 * A shared no-op callback that does nothing when invoked.
 */
package com.cylelio.checkoutpresentation

internal object CheckoutScreenEmptyLambda18 : Function0<Unit> {
    override fun invoke() {
    }
}
