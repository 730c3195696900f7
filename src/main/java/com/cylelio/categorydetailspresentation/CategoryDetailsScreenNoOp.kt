/*
 * Callback that does nothing when invoked, for any () -> Unit slot.
 */
package com.cylelio.categorydetailspresentation

internal object CategoryDetailsScreenNoOp : () -> Unit {
    override fun invoke() = Unit
}
