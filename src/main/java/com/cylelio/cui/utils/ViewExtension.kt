/*
 * Visibility and fade helpers for views; setOrHide combines them to hide a TextView whose text is
 * null or blank.
 */
package com.cylelio.cui.utils

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView

/**
 * GONE the view
 */
fun View.gone() {
    this.visibility = View.GONE
}

/**
 * VISIBLE the view
 */
fun View.visible() {
    this.visibility = View.VISIBLE
}

/**
 * INVISBLE the view
 */
fun View.invisble() {
    this.visibility = View.INVISIBLE;
}



fun View.fadeIn() {
    // Always starts from alpha 0, whatever the current alpha, and fades to opaque over 700 ms.
    val animation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f)
    animation.duration = 700
    animation.start()
}

fun TextView.setOrHide(
    text: String?
) {
    // Clears the old text before hiding.
    if (text.isNullOrBlank()) {
        this.text = ""
        this.gone()
    } else {
        this.visible()
        this.text = text
    }
}
