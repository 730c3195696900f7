package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the delivery sheet finishes hiding, so call it from a coroutine.
 */
private suspend fun hideDeliverySheet(
	openDeliveryBottomSheet: ModalBottomSheetState,
) = openDeliveryBottomSheet.hide()
