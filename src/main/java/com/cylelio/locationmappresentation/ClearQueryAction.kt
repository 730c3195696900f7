/*
 * Wraps a query-change callback and, when invoked, sends it an empty string.
 */
package com.cylelio.locationmappresentation

private class ClearQueryAction(
    private val onQueryChanged: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onQueryChanged("")
    }
}
