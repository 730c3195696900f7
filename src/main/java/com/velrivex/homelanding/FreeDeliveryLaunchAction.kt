/*
 * Callback that launches a coroutine to fetch free-delivery information, then flags the delivery
 * sheet as shown.
 */
package com.velrivex.homelanding

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FreeDeliveryLaunchAction(
	private val coroutineScope: CoroutineScope,
	private val homeScreenViewModel: HomeScreenViewModel,
	private val deliveryBsState: MutableState<Boolean>,
) : Function0<Unit> {
	override operator fun invoke() {
		coroutineScope.launch {
			homeScreenViewModel.getFreeDeliveryInformation()
			// Runs only after the fetch call has returned within this coroutine.
			deliveryBsState.value = true
		}
	}
}
