/*
 * Holds two fixed composable lambdas. The first is a full-width "go back" text, centred, white, in
 * bodyMdRegular with space2x vertical padding; its RowScope receiver means it can only be invoked
 * inside a row scope such as a button's content slot. The second draws nothing. Each is built once
 * as a property of a Kotlin object, so every caller reads the same instance.
 */
package com.cylelio.cui_compose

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

@Suppress("ktlint")
object ComposableSingletonsBsNoInternetKt {
    // Label of the "go back" button
    internal val goBackLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.go_back),
            modifier = Modifier.padding(vertical = CircleTheme.spacings.space2x)
                .fillMaxWidth(),
            color = CircleTheme.colors.white,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyMdRegular,
        )
    }

    // Empty content
    internal val lambda_2: @Composable () -> Unit = {}
}
