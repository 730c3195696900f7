/*
 * Small helpers: an empty-string constant, a focus request that prints errors instead of throwing,
 * and conditional modifier chaining.
 */
package com.wellaza.ohteepee.utils

import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester

val String.Companion.EMPTY: String
    get() = ""

fun FocusRequester.requestFocusSafely() {
    try {
        requestFocus()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

inline fun Modifier.conditional(
    condition: Boolean,
    modifier: Modifier.() -> Modifier
): Modifier {
    // When the flag is false, the receiver comes back unchanged.
    return if (condition) then(Modifier.modifier()) else this
}
