/*
 * Provides a Modifier that draws a tab indicator of a chosen width centred under the current tab.
 * Both its width and its horizontal position animate over 250 ms with FastOutSlowInEasing whenever
 * the tab or width changes. Because it is built with composed, each use site keeps its own
 * animation state. The inspector info exposes the current tab position for tooling.
 */
package com.cylelio.categorydetailspresentation

import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.TabPosition
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.unit.Dp

fun Modifier.customTabIndicatorOffset(currentTabPosition: TabPosition, tabWidth: Dp): Modifier =
    composed(
        inspectorInfo = debugInspectorInfo {
            name = "customTabIndicatorOffset"
            value = currentTabPosition
        }
    ) {
        // The width animates toward tabWidth, so changing the width eases in instead of jumping.
        val currentTabWidth by animateDpAsState(
            targetValue = tabWidth,
            animationSpec = tween(
                durationMillis = 250, easing = FastOutSlowInEasing
            )
        )
        // Centers the indicator of the given width within the tab
        val indicatorOffset by animateDpAsState(
            targetValue = ((currentTabPosition.left + currentTabPosition.right) - tabWidth) / 2,
            animationSpec = tween(
                durationMillis = 250, easing = FastOutSlowInEasing
            )
        )
        // Filling the row width and pinning content to the bottom start makes the offset count
        // from the row's start edge. It also keeps the indicator at the bottom. For example, a tab
        // spanning 100 to 200 dp with a 40 dp indicator gives an offset of (300 − 40) / 2 = 130
        // dp, leaving 30 dp on each side.
        fillMaxWidth()
            .wrapContentSize(Alignment.BottomStart)
            .offset(x = indicatorOffset)
            .width(currentTabWidth)
    }
