/*
 * Singleton callback whose invoke does nothing beyond returning Unit.
 */
package com.cylelio.locationmappresentation

private object MyLocationButtonNoOp : () -> Unit {
    override fun invoke() = Unit
}
