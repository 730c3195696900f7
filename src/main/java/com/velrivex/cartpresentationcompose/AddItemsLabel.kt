/*
 * Shows the localized add-items string as centered, bold, black text that takes only the width it
 * needs inside a row.
 */
package com.velrivex.cartpresentationcompose

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * As a RowScope extension it can only be called from a Row's content, such as a button row.
 */
@Composable
internal fun RowScope.AddItemsLabel(
    context: Context,
) {
    Text(
        modifier = Modifier.wrapContentWidth(),
        text = context.getString(com.cylelio.cui.R.string.add_items),
        color = CircleTheme.colors.black,
        textAlign = TextAlign.Center,
        style = CircleTheme.typography.bodyLargeBold
    )
}
