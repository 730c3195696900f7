/*
 * Draws the shared add drawable as a 19dp black icon, loaded through Coil's async painter, inside
 * a Row.
 */
package com.velrivex.cartpresentationcompose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
internal fun RowScope.IncrementDecrementIcon() {
    // It takes no parameters, so every call draws the same drawable, size and tint.
    Icon(
        painter = rememberAsyncImagePainter(com.cylelio.cui.R.drawable.ic_add_new),
        contentDescription = "",
        modifier = Modifier.size(19.dp),
        tint = CircleTheme.colors.black
    )
}
