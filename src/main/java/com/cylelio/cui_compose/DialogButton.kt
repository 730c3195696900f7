/*
 * Holds a dialog button's title and click action; blank titles count as invalid.
 */
package com.cylelio.cui_compose

data class DialogButton(val title: String, val onClick: () -> Unit) {
    fun isValid() = title.isNotBlank()
}
