/*
 * Draws a full-width horizontal gap with the theme's grey background, as tall as the theme's 2x
 * spacing, to separate lazy list rows.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.foundation.background
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Declared as a LazyItemScope extension, so it can only be called from within a lazy list item's
 * content block.
 */
@Composable
internal fun LazyItemScope.CartUISpacer() = Spacer(
    modifier = Modifier
        .height(CircleTheme.spacings.space2x)
        .fillMaxWidth()
        .background(CircleTheme.colors.greyBackground)
)
