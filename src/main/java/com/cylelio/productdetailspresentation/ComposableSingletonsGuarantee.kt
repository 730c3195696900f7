/*
 * Holds composable lambdas stored once as shared values: one renders nothing, and one draws a
 * black close icon for use inside a row.
 */
package com.cylelio.productdetailspresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

internal object ComposableSingletonsGuaranteeKt {

    internal val lambda_1: @Composable () -> Unit = { }

    /**
     * Loads the close drawable through the async image painter, tinted with the theme's black.
     */
    internal val closeIcon: @Composable RowScope.() -> Unit = {

        Icon(
            painter = rememberAsyncImagePainter(model = R.drawable.ic_close),
            contentDescription = "",
            tint = CircleTheme.colors.black
        )

    }
}
