/*
 * Forwards each full-name string unchanged to the wrapped update callback.
 */
package com.cylelio.editprofilepresentation

class FullNameChangeHandler(
    private val updateFullName: (String) -> Unit,
) : (String) -> Unit {
    override fun invoke(it: String) {
        updateFullName(it)
    }
}
