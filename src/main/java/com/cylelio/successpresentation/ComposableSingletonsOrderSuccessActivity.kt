/*
 * Defines a single reusable piece of row content: a full-width, centred, bold text showing the
 * view_order_details string, padded vertically by the theme's space3x spacing.
 */
package com.cylelio.successpresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * This is a top-level value with a RowScope receiver, so one lambda instance serves as the content
 * slot of any Row-based composable.
 */
internal val lambda1: @Composable RowScope.() -> Unit = {

    Text(

        modifier = Modifier
            .padding(
                vertical = CircleTheme.spacings.space3x,
            )
            .fillMaxWidth(),
        text = stringResource(R.string.view_order_details),
        color = CircleTheme.colors.black,
        textAlign = TextAlign.Center,
        style = CircleTheme.newTypography.bodyMdBold,
    )

}
