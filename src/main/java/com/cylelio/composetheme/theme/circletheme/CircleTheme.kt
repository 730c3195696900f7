/*
 * Groups the theme's values behind one object, where each property reads its composition local at
 * the call site and so gets the value from the nearest enclosing provider. Because the getters are
 * composable, they can only be read during composition.
 */
package com.cylelio.composetheme.theme.circletheme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import coil.ImageLoader
import com.cylelio.composetheme.theme.LocalImageLoader

object CircleTheme {
    /**
     * Lets callers that import this object write CircleTheme { } for the theme composable.
     */
    @Composable
    operator fun invoke(isDarkTheme: Boolean = isSystemInDarkTheme(), content: @Composable () -> Unit) =
        com.cylelio.composetheme.theme.CircleTheme(isDarkTheme = isDarkTheme, content = content)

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

    val imageLoader: ImageLoader
        /**
         * The non-null assertion throws a NullPointerException when the local's current value is
         * null, for example when no image loader was provided above the caller.
         */
        @Composable
        get() = LocalImageLoader.current!!
}
