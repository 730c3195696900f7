/*
 * Adapts a Boolean callback into checkout state changes. Each call requests free-delivery
 * information, stores the flag and sets deliveryBsState to true.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.runtime.MutableState

/**
 * Implementing Function1 lets an instance be passed wherever a (Boolean) -> Unit is expected.
 */
internal class CheckoutContentFreeDeliveryToggle(
    private val checkoutViewModel: CheckoutViewModel,
    private val freeDeliveryEnabled: MutableState<Boolean>,
    private val deliveryBsState: MutableState<Boolean>
) : Function1<Boolean, Unit> {

    override fun invoke(p1: Boolean) {
        checkoutViewModel.getFreeDeliveryInformation()
        freeDeliveryEnabled.value = p1
        deliveryBsState.value = true
    }
}
