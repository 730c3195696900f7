/*
 * Singleton no-argument callback whose invoke performs no action and yields Unit.
 */
package com.cylelio.locationmappresentation

private object ConfirmButtonNoOp : () -> Unit {
    override fun invoke() = Unit
}
