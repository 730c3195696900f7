/*
 * Hides the ratings bottom sheet, suspending until the hide finishes.
 */
package com.velrivex.homelanding

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideRatingsSheet(
	ratingsBottomSheet: ModalBottomSheetState,
) = ratingsBottomSheet.hide()
