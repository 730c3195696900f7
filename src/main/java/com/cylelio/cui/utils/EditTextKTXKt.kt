/*
 * Helpers for text input fields. One attaches a watcher that clears the layout's error on every
 * edit, and the other reads the field's text trimmed.
 */
package com.cylelio.cui.utils

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.google.android.material.textfield.TextInputLayout

fun resetError(editText: EditText, inputLayout: TextInputLayout) {
    // Each call adds one more watcher, so calling this twice on a field registers two.
    editText.addTextChangedListener(object : TextWatcher {

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // This runs on every change, including text set from code.
            inputLayout.error = ""
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // not implemented
        }

        override fun afterTextChanged(s: Editable) {
            // not implemented
        }
    })
}

fun textToString(editText: EditText): String {
    // Whitespace-only input comes back as an empty string.
    return editText.text.toString().trim()
}
