/*
 * Draws a four-step horizontal order tracker: four round icon badges joined by three connector
 * bars, each coloured or filled according to currentStep. AnimatedStepProgressBar owns one
 * infinite transition and passes its value to every connector. Only the connector whose index
 * equals currentStep uses that value, so the bar leaving the active step pulses while earlier bars
 * stay full and later ones stay empty. StepItem and StepConnector hold no state of their own.
 */
package com.cylelio.trackorderpresentation

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun AnimatedStepProgressBar(currentStep: Int) {
    val infiniteTransition = rememberInfiniteTransition()
    // With RepeatMode.Reverse the value rises linearly from 0 to 1 over 1000 ms, then falls back
    // over the next 1000 ms, forever.
    val progress by infiniteTransition.animateFloat(
        initialValue = 0f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000, easing = LinearEasing),
            repeatMode = RepeatMode.Reverse
        )
    )

    Row(
        modifier = Modifier
            .padding(start = CircleTheme.spacings.space2x, top = CircleTheme.spacings.space10x, end = CircleTheme.spacings.space2x, bottom = CircleTheme.spacings.space2x),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The step count is fixed at four. For example, currentStep 2 colours badges 0 to 2, fills
        // connectors 0 and 1, animates connector 2 and leaves badge 3 grey. Any negative value
        // leaves everything grey, and 3 or more fills every part.
        for (index in 0..3) {
            StepItem(
                index = index,
                isCompleted = index <= currentStep,
                icon = when(index) {
                    0 -> R.drawable.ic_step_tick
                    1 -> R.drawable.ic_step_cart
                    2 -> R.drawable.ic_step_bike
                    else -> R.drawable.ic_step_home
                }
            )

            // Connectors appear only between badges, so there are three. weight(1f) shares the row
            // width left over after the badges equally among them.
            if (index < 3) {
                StepConnector(
                    index = index,
                    currentStep = currentStep,
                    animatedProgress = progress,
                    modifier = Modifier
                        .height(CircleTheme.spacings.space2x)
                        .weight(1f)
                )
            }
        }
    }
}

@Composable
fun StepItem(index: Int, isCompleted: Boolean, icon: Int) {
    // A completed badge gets the primary background and an untinted icon, since Color.Unspecified
    // keeps the drawable's own colours. A pending badge is grey with a black tint.
    val backgroundColor = if (isCompleted) CircleTheme.colors.primary else CircleTheme.colors.greyBackgroundBtn
    Box(
        modifier = Modifier
            .size(34.dp)
            .background(backgroundColor, CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = icon),
            contentDescription = null,
            tint = if (isCompleted) Color.Unspecified else CircleTheme.colors.black
        )
    }
}

@Composable
fun StepConnector(
    index: Int,
    currentStep: Int,
    animatedProgress: Float,
    modifier: Modifier
) {
    // Connector i joins badge i to badge i+1, so it counts as done only once currentStep is past
    // i.
    val isCompleted = index < currentStep
    val isCurrent = index == currentStep

    val lineColor = if (isCompleted || isCurrent) CircleTheme.colors.primary else CircleTheme.colors.greyBackgroundBtn
    // The progress value is the fraction of the track width to fill: 1 when done, the animated
    // value when current, and 0 otherwise, which gives the inner box zero width.
    val progress = when {
        isCompleted -> 1f
        isCurrent -> animatedProgress
        else -> 0f
    }

    // The outer box paints the full grey track. The inner box overlays the filled fraction,
    // growing from the start edge.
    Box(
        modifier = modifier
            .background(CircleTheme.colors.greyBackgroundBtn)
        , contentAlignment = Alignment.TopStart
    ) {
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(progress)
                .background(lineColor)
        )
    }
}
