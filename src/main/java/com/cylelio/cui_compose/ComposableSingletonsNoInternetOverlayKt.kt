/*
 * Provides a shared "refresh" label for a RowScope slot. The text is localized, black, centred, in
 * bodyMdBold and sized to its content. Padding is chained after wrapContentSize, so the 34.dp
 * horizontal and space6x vertical padding sit inside the wrapped area and enlarge the label's box
 * around the text.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Suppress("ktlint")
object ComposableSingletonsNoInternetOverlayKt {
    // Label of the "refresh" button
    internal val refreshLabel: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.refresh),
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    horizontal = 34.dp,
                    vertical = CircleTheme.spacings.space6x,
                ),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyMdBold,
        )
    }
}
