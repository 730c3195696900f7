/*
 * Returned from a DisposableEffect, it removes the lifecycle observer from its owner, so events
 * stop once the effect leaves composition or its keys change.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        lifecycleOwner.lifecycle.removeObserver(observer)
    }
}
