/*
 * A callable handler for the free-delivery switch that requests free-delivery information from
 * CartVM and records the new switch value.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.runtime.MutableState

internal class CartScreenFreeDeliveryToggle(
    private val cartVM: CartVM,
    private val freeDeliveryEnabled: MutableState<Boolean>,
    private val deliveryBsState: MutableState<Boolean>
) : (Boolean) -> Unit {

    override fun invoke(isEnabled: Boolean) {
        cartVM.getFreeDeliveryInformation()
        freeDeliveryEnabled.value = isEnabled
        // This is set to true on every call, whether the switch was turned on or off.
        deliveryBsState.value = true
    }

}
