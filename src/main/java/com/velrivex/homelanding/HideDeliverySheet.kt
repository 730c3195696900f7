/*
 * Hides the delivery bottom sheet, suspending until the hide completes.
 */
package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideDeliverySheet(
	openDeliveryBottomSheet: ModalBottomSheetState,
) = openDeliveryBottomSheet.hide()
