/*
 * Zero-argument callback that starts FreeDeliveryInfoLoader as a coroutine in the given scope,
 * handing it the view model and boolean state.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OpenDeliveryBottomSheet(
    private val coroutineScope: CoroutineScope,
    private val searchViewModel: SearchViewModel,
    private val deliveryBsState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        // invoke returns without waiting for the loader to finish, and the loader is cancelled
        // along with coroutineScope.
        coroutineScope.launch(block = FreeDeliveryInfoLoader(searchViewModel, deliveryBsState))
    }
}
