/*
 * Singleton callback with an empty invoke that returns Unit and has no side effects.
 */
package com.cylelio.locationmappresentation

private object FarAwayLocationNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
