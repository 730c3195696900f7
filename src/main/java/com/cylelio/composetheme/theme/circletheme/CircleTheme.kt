package com.cylelio.composetheme.theme.circletheme

import androidx.compose.runtime.Composable
import coil.ImageLoader
import com.cylelio.composetheme.theme.LocalImageLoader

/**
 * Getters are composable: each returns the nearest provided value at the call site.
 */
object CircleTheme {
    val colors: AppColors
        @Composable
        get() = LocalColors.current

    val spacings: AppSpacings
        @Composable
        get() = LocalSpacings.current

    val typography: AppTypography
        @Composable
        get() = LocalTypography.current

    val newTypography: NewAppTypography
        @Composable
        get() = NewLocalTypography.current

    val shapes: AppShapes
        @Composable
        get() = LocalShapes.current

    /**
     * Throws NullPointerException when no ImageLoader is provided above the caller.
     */
    val imageLoader: ImageLoader
        @Composable
        get() = LocalImageLoader.current!!
}
