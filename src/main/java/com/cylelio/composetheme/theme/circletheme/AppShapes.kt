/*
 * Groups the app's corner shapes into one class with preset sizes and exposes a default instance
 * through a static composition local.
 */
package com.cylelio.composetheme.theme.circletheme

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * The dp radii run 0, 5, 10 and 15. circle passes an Int, which is a percentage of the shape's
 * size, so 50 percent rounds a square into a circle and a wider box into a pill.
 */
class AppShapes(
    val noCorner: CornerBasedShape = RoundedCornerShape(0.dp),
    val small: CornerBasedShape = RoundedCornerShape(5.dp),
    val medium: CornerBasedShape = RoundedCornerShape(10.dp),
    val large: CornerBasedShape = RoundedCornerShape(15.dp),
    val circle: CornerBasedShape = RoundedCornerShape(50)
)

/**
 * Reads without a provider get AppShapes() with its default shapes.
 */
val LocalShapes = staticCompositionLocalOf { AppShapes() }
