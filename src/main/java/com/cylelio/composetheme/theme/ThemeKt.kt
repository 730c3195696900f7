package com.cylelio.composetheme.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder
import com.cylelio.composetheme.theme.circletheme.AppColors
import com.cylelio.composetheme.theme.circletheme.AppShapes
import com.cylelio.composetheme.theme.circletheme.AppSpacings
import com.cylelio.composetheme.theme.circletheme.AppTypography
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.composetheme.theme.circletheme.LocalColors
import com.cylelio.composetheme.theme.circletheme.LocalShapes
import com.cylelio.composetheme.theme.circletheme.LocalSpacings
import com.cylelio.composetheme.theme.circletheme.LocalTypography
import com.cylelio.composetheme.theme.circletheme.NewAppTypography
import com.cylelio.composetheme.theme.circletheme.NewLocalTypography
import com.cylelio.db.di.DBComponent
import com.cylelio.scopes.ComponentHolder

/**
 * Defaults read the current CircleTheme values, so a nested call inherits its parent's theme
 * unless arguments override it.
 */
@Composable
fun CircleTheme(
    isDarkTheme:  Boolean = isSystemInDarkTheme(),
    colors: AppColors = CircleTheme.colors,
    spacings: AppSpacings = CircleTheme.spacings,
    typography: AppTypography = CircleTheme.typography,
    newTypography: NewAppTypography = CircleTheme.newTypography,
    shapes: AppShapes = CircleTheme.shapes,
    content: @Composable () -> Unit
) {
    val context = LocalContext.current

    // remember keeps one copy across recompositions, while apply runs on every recomposition to
    // sync it with the latest colors.
    val rememberedColors = remember {
        // Explicitly creating a new object here so we don't mutate the initial [colors]
        // provided, and overwrite the values set in it.
        colors.copy()
    }.apply { updateColorsFrom(colors) }

    val selectedLanguage = remember {
        // single() throws unless exactly one DBComponent is registered. With no key, the language
        // is read once per composition, and later changes are not seen here.
        ComponentHolder.components.filterIsInstance(DBComponent::class.java).single()
            .appSettingsStorage().language
    }

    val rememberTypography = remember {
        // Explicitly creating a new object here so we don't mutate the initial [typography]
        // provided, and overwrite the values set in it.
        typography.copy()
    }.apply { update(selectedLanguage) }

    val rememberNewTypography = remember {
        // Explicitly creating a new object here so we don't mutate the initial [newTypography]
        // provided, and overwrite the values set in it.
        newTypography.copy()
    }.apply { update(selectedLanguage) }


    val imageLoader = remember {
        ImageLoader.Builder(context)
            .components {
                // ImageDecoder exists from API 28 (P), so older devices fall back to GifDecoder.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    add(ImageDecoderDecoder.Factory())
                } else {
                    add(GifDecoder.Factory())
                }
            }.build()
    }

    CompositionLocalProvider(
        LocalColors provides rememberedColors,
        LocalSpacings provides spacings,
        LocalTypography provides rememberTypography,
        NewLocalTypography provides rememberNewTypography,
        LocalShapes provides shapes,
        LocalImageLoader provides imageLoader
    ) {
        content()
    }
}
