/*
 * Holds reusable composable lambdas: one draws the localized feedback hint in the theme's grey
 * small regular style, the other draws nothing.
 */
package com.velrivex.homelanding

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

object ComposableSingletonsBsRateYourOrderKt {
    /**
     * Color and typography are read from CircleTheme during composition, so the hint follows the
     * active theme.
     */
    internal val feedbackHint: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.hint_feedback),
            color = CircleTheme.colors.greyText,
            style = CircleTheme.newTypography.bodySmRegular)
    }

    // Empty content slot
    internal val lambda_2: @Composable () -> Unit = {
    }
}
