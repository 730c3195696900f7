/*
 * Wraps the given callback as a function object that forwards each invocation.
 */
package com.cylelio.checkoutpresentation

class AllCouponClick(private val onAllCouponClick: () -> Unit) : () -> Unit {
    override fun invoke() {
        onAllCouponClick()
    }
}
