/*
 * Wraps a dismiss callback as a no-argument function object that forwards each call to it.
 */
package com.cylelio.checkoutpresentation

internal class OnDismissAction(private val onDismiss: () -> Unit) : () -> Unit {
    override fun invoke() {
        onDismiss()
    }
}
