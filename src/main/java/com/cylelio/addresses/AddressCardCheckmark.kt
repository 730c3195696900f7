/*
 * Draws a checkmark icon, loaded through Coil from a drawable resource, tinted with the theme's
 * primary color, padded horizontally by a theme spacing and sized to 20 dp.
 */
package com.cylelio.addresses

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Composable
fun AnimatedVisibilityScope.AddressCardCheckmark() {
    Icon(
        painter = rememberAsyncImagePainter(model = R.drawable.ic_checkmark),
        contentDescription = "",
        modifier = Modifier
            .padding(horizontal = CircleTheme.spacings.space5x)
            .size(20.dp),
        tint = CircleTheme.colors.primary,
    )
}
