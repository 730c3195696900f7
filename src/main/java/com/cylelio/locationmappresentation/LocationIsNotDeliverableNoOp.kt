/*
 * Singleton callback with an empty invoke returning Unit; calling it changes nothing.
 */
package com.cylelio.locationmappresentation

private object LocationIsNotDeliverableNoOp : () -> Unit {
    override fun invoke() = Unit
}
