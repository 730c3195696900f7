package com.cylelio.composetheme.theme.circletheme

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Defaults to AppShapes() without a provider; a change recomposes everything below.
 */
val LocalShapes = staticCompositionLocalOf { AppShapes() }
