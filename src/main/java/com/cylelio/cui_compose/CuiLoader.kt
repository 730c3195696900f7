/*
 * Shows a 30dp circular progress spinner, in the theme's primary colour unless another is given,
 * centred in a box that fills the available space.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
fun CuiLoader(modifier: Modifier = Modifier, color: Color = CircleTheme.colors.primary) {
    // The Box always uses a fresh Modifier, so the caller's modifier shapes only the spinner; the
    // spinner's own Center alignment overrides TopStart.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
        CircularProgressIndicator(
            modifier = modifier
                .align(Alignment.Center)
                .size(30.dp),
            color = color,
            strokeWidth = 3.dp
        )
    }
}
