/*
 * Invoking it passes an empty string to the supplied query-change callback.
 */
package com.cylelio.map

internal class LocationSearchClearAction(
	private val onQueryChanged: (String) -> Unit,
) : () -> Unit {
	override fun invoke() {
		onQueryChanged.invoke("")
	}
}
