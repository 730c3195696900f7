/*
 * A singleton no-op action: invoking it has no effect and returns Unit.
 */
package com.cylelio.deliveryaddressessheet

internal object HeaderAction : () -> Unit {
    override fun invoke() = Unit
}
