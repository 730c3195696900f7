/*
 * Empty () -> Unit callback; invoking it has no effect at all.
 */
package com.cylelio.categorydetailspresentation

internal object CategoryDetailsScreenNoOpInner : () -> Unit {
    override fun invoke() = Unit
}
