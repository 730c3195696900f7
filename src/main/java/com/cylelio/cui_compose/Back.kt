/*
 * Draws a 40dp back button with a theme-coloured circular border and a black-tinted back icon
 * centred inside it. Tapping it calls the caller's handler.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * onClick defaults to a no-op, so a tap does nothing when no handler is passed.
 */
@Composable
fun Back(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The caller's modifier is applied before the fixed 40dp size, border and background.
    Box(modifier = modifier
        .size(40.dp)
        .background(CircleTheme.colors.white)
        .border(1.dp, CircleTheme.colors.greyBorder, CircleTheme.shapes.circle),
        contentAlignment = Alignment.Center) {
        // Clickable comes before fillMaxSize and padding, so the whole box area, padding included,
        // reacts to taps. The padding only shrinks the drawn icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_new_back_icon),
            contentDescription = "",
            modifier = Modifier
                .clickable { onClick() }
                .fillMaxSize()
                .padding(CircleTheme.spacings.space5x),
            tint = CircleTheme.colors.black,
        )
    }
}
