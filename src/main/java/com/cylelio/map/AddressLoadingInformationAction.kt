/*
 * A shared no-argument callback object; invoking it has no effect.
 */
package com.cylelio.map

internal object AddressLoadingInformationAction : () -> Unit {
	override fun invoke() {
		// do nothing
	}
}
