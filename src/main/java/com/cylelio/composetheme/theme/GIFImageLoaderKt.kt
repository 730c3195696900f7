/*
 * Composition local for a shared image loader; it reads null unless an ancestor provides one.
 */
package com.cylelio.composetheme.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import coil.ImageLoader

val LocalImageLoader: ProvidableCompositionLocal<ImageLoader?> = staticCompositionLocalOf { null }
