/*
 * Collects the home view model's UI events and uses them to drive the ratings bottom sheet. Sheet
 * animations are launched on the supplied scope, so emit returns without waiting for them, while
 * the related state values change at once. Any event other than the close and show events is
 * ignored.
 */
package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

internal class HomeScreenUiEventCollector(
    private val coroutineScope: CoroutineScope,
    private val orderDeliveredDate: MutableState<String>,
    private val skipRequired: MutableState<Boolean>,
    private val ratingsBottomSheet: ModalBottomSheetState,
    private val hasHandledDismiss: MutableState<Boolean>,
) : FlowCollector<HomeScreenViewModel.UiEvent> {
    override suspend fun emit(value: HomeScreenViewModel.UiEvent) {
        when (value) {
            is HomeScreenViewModel.UiEvent.CloseBottomSheet -> {
                coroutineScope.launch {
                    ratingsBottomSheet.hide()
                }
                // Closing also clears the delivered date and the skip flag, so the next time the
                // sheet opens it does not start from stale values.
                orderDeliveredDate.value = ""
                skipRequired.value = false
            }

            HomeScreenViewModel.UiEvent.ShowBottomSheet -> {
                coroutineScope.launch {
                    ratingsBottomSheet.show()
                }
                hasHandledDismiss.value = false
            }

            else -> {}
        }
    }
}
