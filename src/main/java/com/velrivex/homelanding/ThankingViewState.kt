/*
 * Exposes the thanking view flag as a function returning its current value.
 */
package com.velrivex.homelanding

import androidx.compose.runtime.MutableState

class ThankingViewState(private val thankingView: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean {
        return thankingView.value
    }
}
