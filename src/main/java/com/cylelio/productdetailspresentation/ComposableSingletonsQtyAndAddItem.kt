/*
 * Holds one shared composable lambda for a row: a plus icon image at a fixed 45 dp size, loaded
 * from a drawable resource and tinted with the theme's primary color.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

internal object ComposableSingletonsQtyAndAddItemKt {

    internal val lambda_1: @Composable RowScope.() -> Unit = {

        Image(
            painter = rememberAsyncImagePainter(model = R.drawable.ic_plus),
            contentDescription = "",
            modifier = Modifier.size(45.dp),
            contentScale = ContentScale.Crop,
            colorFilter = ColorFilter.tint(CircleTheme.colors.primary)
        )

    }
}
