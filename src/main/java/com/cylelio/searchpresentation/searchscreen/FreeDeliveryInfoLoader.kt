/*
 * Builds a suspend block for launching on a CoroutineScope: it calls getFreeDeliveryInformation on
 * the view model, then sets deliveryBsState to true.
 */
package com.cylelio.searchpresentation.searchscreen

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal fun FreeDeliveryInfoLoader(
    searchViewModel: SearchViewModel,
    deliveryBsState: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    searchViewModel.getFreeDeliveryInformation()
    deliveryBsState.value = true
}
