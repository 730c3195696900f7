/*
 * Supplies a no-argument callback that does nothing when invoked.
 */
package com.cylelio.productdetailspresentation

private object QtyAddItemNoOp : () -> Unit {
    override fun invoke() = Unit
}
