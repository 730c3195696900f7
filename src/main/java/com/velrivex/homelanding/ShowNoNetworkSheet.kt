package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the show animation finishes, or until another interaction cancels it.
 */
private suspend fun showNoNetworkSheet(noNetworkBottomSheet: ModalBottomSheetState) =
	noNetworkBottomSheet.show()
