/*
 * Shared no-argument callback that does nothing when it is invoked.
 */
package com.cylelio.productspromotionspresentation

object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}
