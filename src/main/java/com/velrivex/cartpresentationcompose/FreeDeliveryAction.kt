/*
 * Runs cartVM.getFreeDeliveryInformation inside a coroutine launched in the given scope, then sets
 * both flags to true. invoke itself does not wait for that coroutine. If the call throws, neither
 * flag is set.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class FreeDeliveryAction(
    private val coroutineScope: CoroutineScope,
    private val cartVM: CartVM,
    private val freeDeliveryEnabled: MutableState<Boolean>,
    private val deliveryBsState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        coroutineScope.launch {
            // Requests the free delivery info and opens the delivery bottom sheet
            cartVM.getFreeDeliveryInformation()
            freeDeliveryEnabled.value = true
            deliveryBsState.value = true
        }
    }
}
