/*
 * Applies the circle theme's white background and primary content color to accompanist's
 * swipe-refresh indicator, so pull-to-refresh spinners share one circular look.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import com.google.accompanist.swiperefresh.SwipeRefreshIndicator
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
internal fun CartUIRefreshIndicator(swipeState: SwipeRefreshState, refreshTriggerDistance: Dp) {
    // With scale = true the indicator grows while pulled toward refreshTriggerDistance; the
    // caller's swipeState decides its offset and when it spins.
    SwipeRefreshIndicator(
        state = swipeState,
        refreshTriggerDistance = refreshTriggerDistance,
        scale = true,
        backgroundColor = CircleTheme.colors.white,
        contentColor = CircleTheme.colors.primary,
        shape = CircleShape
    )
}
