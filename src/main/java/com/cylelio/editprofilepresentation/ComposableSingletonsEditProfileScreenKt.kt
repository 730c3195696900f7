/*
 * Holds one reusable Compose lambda that draws a centered "save" label in CircleTheme's yellow
 * neon color and small button text style. The label wraps its own width and height. CircleTheme
 * spacings give it the same space3x padding on all four sides.
 */
package com.cylelio.editprofilepresentation

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Internal, so only code in this module can reach the lambda.
 */
internal object ComposableSingletonsEditProfileScreenKt {
    /**
     * Kept as one field on an object, so every caller shares the same lambda instance. Its
     * RowScope receiver means it can only be invoked inside Row-scoped content.
     */
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        val modifier =
            Modifier
                .wrapContentHeight()
                .wrapContentWidth()
        val spacings = CircleTheme.spacings
        val start = spacings.space3x
        val spacings2 = CircleTheme.spacings
        val top = spacings2.space3x
        val spacings3 = CircleTheme.spacings
        val end = spacings3.space3x
        val spacings4 = CircleTheme.spacings
        val modifier2 =
            modifier
                .padding(
                    start = start,
                    top = top,
                    end = end,
                    bottom = spacings4.space3x,
                )
        Text(
            text = stringResource(R.string.save),
            modifier = modifier2,
            color = CircleTheme.colors.yellowNeon,
            textAlign = TextAlign.Center,
            style = CircleTheme.typography.buttonSmall,
        )
    }
}
