/*
 * Provides a shared loading spinner: a 30.dp CircularProgressIndicator with a 2.dp stroke in the
 * theme's primary colour.
 */
package com.cylelio.cui_compose

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Suppress("ktlint")
object ComposableSingletonsQuickAddComposeKt {
    /**
     * Because of its AnimatedVisibilityScope receiver, this lambda fits only AnimatedVisibility
     * content slots.
     */
    internal val lambda_1: @Composable AnimatedVisibilityScope.() -> Unit = {
        CircularProgressIndicator(
            modifier = Modifier.size(30.dp),
            color = CircleTheme.colors.primary,
            strokeWidth = 2.dp,
        )
    }
}
