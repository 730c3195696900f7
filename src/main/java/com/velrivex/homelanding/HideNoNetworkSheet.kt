/*
 * Hides the no-network bottom sheet, suspending until the hide finishes.
 */
package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideNoNetworkSheet(noNetworkBottomSheet: ModalBottomSheetState) =
	noNetworkBottomSheet.hide()
