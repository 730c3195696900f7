/*
 * Holds a spacing scale and a text line height, exposed to composables through a composition
 * local.
 */
package com.cylelio.composetheme.theme.circletheme

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Each spaceNx is N times 2.dp, so space8x is 16.dp; lineHeight is in sp, unlike the Dp spacings.
 */
data class AppSpacings(
    val space1x: Dp = 2.dp,
    val space2x: Dp = 4.dp,
    val space3x: Dp = 6.dp,
    val space4x: Dp = 8.dp,
    val space5x: Dp = 10.dp,
    val space6x: Dp = 12.dp,
    val space7x: Dp = 14.dp,
    val space8x: Dp = 16.dp,
    val space9x: Dp = 18.dp,
    val space10x: Dp = 20.dp,
    val space11x: Dp = 22.dp,
    val space12x: Dp = 24.dp,
    val space13x: Dp = 26.dp,
    val space14x: Dp = 28.dp,
    val space15x: Dp = 30.dp,
    val lineHeight: TextUnit = 20.sp
)

/**
 * Reading this without an enclosing provider yields a default AppSpacings().
 */
val LocalSpacings = staticCompositionLocalOf { AppSpacings() }
