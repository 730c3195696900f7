/*
 * Opens the free-delivery sheet: in the supplied coroutine scope it asks the view model for
 * free-delivery information, then sets the shared visibility state to true.
 */
package com.cylelio.productspromotionspresentation

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenFreeDeliveryInfo(
    private val coroutineScope: CoroutineScope,
    private val vm: ProductPromotionVM,
    private val deliveryBsState: MutableState<Boolean>
) {

    operator fun invoke(){
        coroutineScope.launch {
            vm.getFreeDeliveryInformation()
            deliveryBsState.value = true
        }
    }
}
