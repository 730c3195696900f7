package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

/**
 * Hides any sheet state passed in and suspends until the hide animation ends.
 */
private suspend fun hideBottomSheet(bottomSheetState: ModalBottomSheetState) =
	bottomSheetState.hide()
