/*
 * Provides a shared "ok, got it" label for a RowScope slot. It is drawn in yellowNeon with the
 * buttonSmall style and sized to its text.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * No textAlign is set, so the text keeps its default alignment.
 */
@Suppress("ktlint")
object ComposableSingletonsSimpleDialogKt {
    // Label of the "ok, got it" button
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.ok_got_it),
            modifier = Modifier.wrapContentSize(),
            color = CircleTheme.colors.yellowNeon,
            style = CircleTheme.typography.buttonSmall,
        )
    }
}
