/*
 * Supplies the no-results illustration as a Compose painter, so it can only be called from
 * composable code.
 */
package com.cylelio.productspromotionspresentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.cylelio.cui.R

object NoResultsPainter {

    @Composable
    operator fun invoke(): Painter =
        painterResource(R.drawable.ic_no_results_found)
}
