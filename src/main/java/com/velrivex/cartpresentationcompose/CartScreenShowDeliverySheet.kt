package com.velrivex.cartpresentationcompose

import androidx.compose.material.ModalBottomSheetState

/**
 * Suspends until the sheet finishes its show animation or is cancelled.
 */
private suspend fun showDeliverySheet(
    bottomSheetState: ModalBottomSheetState
) = bottomSheetState.show()
