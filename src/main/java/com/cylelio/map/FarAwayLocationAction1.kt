/*
 * A shared no-argument callback object; calling invoke has no effect.
 */
package com.cylelio.map

internal object FarAwayLocationAction1 : () -> Unit {
	override fun invoke() {
		// do nothing
	}
}
