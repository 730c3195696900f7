/*
 * Draws a centered, semi-transparent, pill-shaped dark badge whose white text is the item_count
 * string built from a total and a current value. Nothing is drawn when the total is not positive.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Preview
@Composable
private fun CountViewPreview() {
    // Sample values that make the badge visible in the preview; with a total of 0 the preview
    // would be empty.
    CountView(total = 100, current = 20)
}

@Composable
fun CountView(modifier: Modifier = Modifier, total: Int, current: Int) {
    // A zero or negative total emits no layout at all, so callers need no guard of their own.
    if (total > 0) {
        Box(
            modifier = modifier.fillMaxWidth().wrapContentHeight(),
            contentAlignment = Alignment.Center,
        ) {
            // RoundedCornerShape(50) rounds each corner by fifty percent, so the short sides
            // become half-circles. The 0.6 alpha fades the card and its text together, and the
            // padding placed before the Card's background leaves space8x clear around the visible
            // badge.
            Card(
                elevation = CircleTheme.spacings.space3x,
                backgroundColor = CircleTheme.colors.black,
                shape = RoundedCornerShape(50),
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .alpha(0.6f)
                    .padding(CircleTheme.spacings.space8x),
            ) {
                Text(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .padding(
                            start = CircleTheme.spacings.space8x,
                            end = CircleTheme.spacings.space8x,
                            top = CircleTheme.spacings.space5x,
                            bottom = CircleTheme.spacings.space5x,
                        ),
                    text = stringResource(R.string.item_count, total, current),
                    color = CircleTheme.colors.white,
                    style = CircleTheme.typography.body1,
                    textAlign = TextAlign.Start,
                )
            }
        }
    }
}
