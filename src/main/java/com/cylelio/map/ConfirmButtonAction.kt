/*
 * A shared no-argument callback object whose invocation has no effect.
 */
package com.cylelio.map

internal object ConfirmButtonAction : () -> Unit {
	override fun invoke() {
		// do nothing
	}
}
