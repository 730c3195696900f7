/*
 * Holds one composable lambda with a RowScope receiver, so it can fill a Row-based slot; it draws
 * the localized rate_us string in centered white bold text.
 */
package com.velrivex.homelanding

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

object ComposableSingletonsPopUpStoreRatingKt {
    /**
     * The width wraps the text, so centering applies only to lines within the text's own width.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.rate_us),
            modifier = Modifier.wrapContentWidth(),
            color = CircleTheme.colors.white,
            textAlign = TextAlign.Center,
            style = CircleTheme.typography.bodyLargeBold,
        )
    }
}
