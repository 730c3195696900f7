/*
 * File-private helper that hides the ratings bottom sheet, suspending until done.
 */
package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

private suspend fun hideRatingsSheetAgain(
	ratingsBottomSheet: ModalBottomSheetState,
) = ratingsBottomSheet.hide()
