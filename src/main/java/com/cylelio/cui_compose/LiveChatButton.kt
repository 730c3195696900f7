/*
 * Draws a tappable, pill-shaped chat button: a white rounded box holding an icon and a label side
 * by side. The outer Box owns the click handling, spacing, fixed height and background. The inner
 * Row centers the icon and text within that box. A tap anywhere in the box calls the chat
 * callback.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * The caller's modifier starts the chain, so its settings apply before the built-in ones; chat
 * defaults to a no-op, so the button still renders and responds to taps without doing anything.
 */
@Composable
fun LiveChatButton(
    modifier: Modifier = Modifier,
    chat: () -> Unit = {},
) {
    // Order matters here: clickable comes before padding, so the end spacing is tappable too,
    // while background comes after padding, so that spacing stays unpainted.
    Box(
        modifier =
            modifier
                .clickable { chat() }
                .padding(end = CircleTheme.spacings.space5x)
                .wrapContentWidth()
                .height(36.dp)
                .background(
                    color = CircleTheme.colors.white,
                    shape = CircleTheme.shapes.medium.copy(CornerSize(25.dp)),
                ),
    ) {
        // The start and end padding keep the icon and label clear of the pill's rounded ends.
        Row(
            modifier =
                Modifier
                    .padding(start = CircleTheme.spacings.space8x, end = CircleTheme.spacings.space8x)
                    .wrapContentWidth()
                    .wrapContentWidth()
                    .align(Alignment.Center),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The icon is fixed at 20dp.
            Image(
                painter = painterResource(R.drawable.ic_chat_new),
                contentDescription = "",
                modifier = Modifier.size(20.dp),
            )
            Spacer(Modifier.width(CircleTheme.spacings.space2x))
            // The ellipsis only shows when the parent leaves less width than the label needs.
            Text(
                text =
                    stringResource(R.string.chat_activity_title),
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                color = CircleTheme.colors.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = CircleTheme.typography.buttonSmall,
            )
        }
    }
}
