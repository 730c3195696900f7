/*
 * Singleton no-argument callback whose invoke does nothing and returns Unit.
 */
package com.cylelio.locationmappresentation

private object AddressLoadingInformationNoOp : () -> Unit {
    override fun invoke() = Unit
}
