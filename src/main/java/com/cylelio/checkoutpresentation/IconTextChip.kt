/*
 * Draws a rounded chip with a black-tinted icon followed by a bold label, filled and outlined in
 * theme colors. The caller's modifier is extended with the border and fill, and an inner padded
 * row lines the icon and text up vertically.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * The icon must be a drawable resource id for painterResource. Fill and stroke default to the same
 * yellow, so the outline only shows when a different strokeColor is passed. The modifier has no
 * default, so every caller must supply one.
 */
@Composable
fun IconTextChip(
    icon: Int = R.drawable.coupon_badge,
    text: String,
    modifier: Modifier,
    fillColor: Color = CircleTheme.colors.secondaryYellow,
    strokeColor: Color = CircleTheme.colors.secondaryYellow,
    textPadding: Dp = CircleTheme.spacings.space2x,
) {
    // The caller's modifier comes first in the chain, so any padding it adds sits outside the
    // border. Border and fill use the same large shape, so their corners match.
    Box(
        modifier =
            modifier.border(
                width = 1.dp,
                color = strokeColor,
                shape = CircleTheme.shapes.large,
            ).background(
                fillColor,
                CircleTheme.shapes.large,
            ),
        contentAlignment = Alignment.Center,
    ) {
        // textPadding insets both the icon and the label from the chip's edge on every side.
        Row(
            modifier = Modifier.padding(textPadding),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The tint recolours the drawable black, and the description stays the same whatever
            // icon is passed.
            Icon(
                painter = painterResource(id = icon),
                contentDescription = "Check Icon",
                modifier = Modifier.padding(end = CircleTheme.spacings.space2x),
                tint = CircleTheme.colors.black,
            )
            // The extra end padding adds space after the label on top of the row's own padding.
            Text(
                text = text,
                modifier =
                    Modifier
                        .padding(
                            top = CircleTheme.spacings.space1x,
                            end = CircleTheme.spacings.space2x,
                        ).wrapContentHeight()
                        .wrapContentWidth(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdBold,
            )
        }
    }
}

@Preview
@Composable
fun IconTextChipPreview() {
    // Only the required arguments are given, so the preview shows the default icon, colours and
    // padding.
    IconTextChip(
        text = "Example",
        modifier = Modifier,
    )
}
