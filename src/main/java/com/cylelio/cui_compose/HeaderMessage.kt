/*
 * Draws a full-width black banner with a message in yellow bold body text, centred, and an
 * optional small yellow icon before it.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Preview
@Composable
fun HeaderMessagePreview() {
    HeaderMessage(message = "We are open from 8 am to 10 pm", icon = R.drawable.moon)
}

/**
 * The caller's modifier comes first in the chain, so its own settings are applied before the
 * width, height, background and padding set below.
 */
@Composable
fun HeaderMessage(modifier: Modifier = Modifier,message: String, icon: Int? = null) {
    // The background is set before the padding, so the black fill also covers the space8x padding
    // above and below the content.
    Row(modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .background(CircleTheme.colors.black)
        .padding(top = CircleTheme.spacings.space8x, bottom = CircleTheme.spacings.space8x),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically) {
        // icon is a drawable resource id; when it is null, both the icon and the space3x gap after
        // it are skipped, leaving only the text centred.
        if (icon != null) {
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = CircleTheme.colors.secondaryYellow
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
        }
        // wrapContentWidth keeps the text as wide as its content, so Arrangement.Center centres
        // the icon and text together as one group.
        Text(
            text = message,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.secondaryYellow,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.bodyMdBold
        )
    }
}
