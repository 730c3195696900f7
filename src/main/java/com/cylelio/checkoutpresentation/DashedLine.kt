/*
 * Draws a full-width horizontal dashed line on a 2dp-tall Canvas, with dash and gap lengths in
 * pixels applied through a dash PathEffect.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
fun DashedLine(
    modifier: Modifier = Modifier,
    color: Color = CircleTheme.colors.greyBorder,
    strokeWidth: Float = 5f,
    dashLength: Float = 10f,
    spaceLength: Float = 10f
) {
    // The interval array alternates on and off lengths, so the defaults repeat every 20 px as a 10
    // px dash and a 10 px gap.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(dashLength, spaceLength))

    Canvas(
        modifier = modifier
            .fillMaxWidth()
            .height(2.dp)
    ) {
        // The line runs along y = 0, the canvas top, and the stroke is centred on it, so half of
        // strokeWidth (2.5 px by default) lies above y = 0.
        val start = Offset(0f, 0f)
        val end = Offset(size.width, 0f)
        drawLine(
            color = color,
            start = start,
            end = end,
            strokeWidth = strokeWidth,
            pathEffect = pathEffect
        )
    }
}
/**
 * The preview uses longer dashes: 40 px on and 10 px off, a 50 px period.
 */
@Preview
@Composable
fun PreviewDashedLine() {
    DashedLine(
        modifier = Modifier,
        color = CircleTheme.colors.greyBorder,
        strokeWidth = 5f,
        dashLength = 40f,
        spaceLength = 10f
    )
}
