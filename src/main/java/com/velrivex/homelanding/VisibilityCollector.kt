/*
 * Flow collector that copies each emitted Boolean into the held mutable state that drives
 * visibility.
 */
package com.velrivex.homelanding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

internal class VisibilityCollector<T>(
	private val isVisibleDelegate: MutableState<Boolean>,
) : FlowCollector<Boolean> {
	override suspend fun emit(value: Boolean) {
		isVisibleDelegate.value = value
	}
}
