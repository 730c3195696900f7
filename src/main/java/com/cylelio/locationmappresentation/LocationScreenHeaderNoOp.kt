/*
 * Singleton callback whose invoke is empty and simply returns Unit.
 */
package com.cylelio.locationmappresentation

private object LocationScreenHeaderNoOp : () -> Unit {
    override fun invoke() = Unit
}
