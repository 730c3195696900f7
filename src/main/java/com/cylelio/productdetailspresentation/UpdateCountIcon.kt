/*
 * Draws an icon inside a Row, chosen by the current count. The drawable resource is loaded through
 * Coil's async painter and tinted with the theme's primary color.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

private class UpdateCountIcon(
    private val count: Int
) {
    @Composable
    operator fun RowScope.invoke() {

        // A count of exactly 1 shows a 20dp trash icon; any other count, including 0, shows the
        // 30dp minus image.
        if (count == 1) {
            Icon(
                painter = rememberAsyncImagePainter(R.drawable.ic_trash),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
                tint = CircleTheme.colors.primary
            )
        } else {
            // This branch tints through a color filter with Fit scaling, whereas the trash Icon
            // uses the tint parameter.
            Image(
                painter = rememberAsyncImagePainter(R.drawable.ic_minus),
                contentDescription = "",
                modifier = Modifier.size(30.dp),
                colorFilter = ColorFilter.tint(CircleTheme.colors.primary),
                contentScale = ContentScale.Fit
            )
        }

    }
}
