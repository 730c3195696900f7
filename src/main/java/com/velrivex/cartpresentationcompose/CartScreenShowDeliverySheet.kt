/*
 * Suspends until the given modal bottom sheet is shown.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.material.ModalBottomSheetState

internal suspend fun showDeliveryBottomSheet(
    bottomSheetState: ModalBottomSheetState
) = bottomSheetState.show()
