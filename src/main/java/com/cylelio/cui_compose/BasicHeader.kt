/*
 * Draws a 45dp header bar with an optional clickable back icon on the left, then either a tinted
 * logo image or a centered title, and a trailing spacer. One tint color is used for the back icon,
 * logo and title text. The back icon and the trailing spacer are both added only when onBack is
 * given.
 */
package com.cylelio.cui_compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

import com.cylelio.cui.R

/**
 * A non-null icon replaces the title entirely, so title is ignored whenever icon is set.
 */
@Composable
fun BasicHeader(
    modifier: Modifier = Modifier,
    title: String,
    backgroundColor: Color = CircleTheme.colors.white,
    @DrawableRes icon: Int? = null,
    @DrawableRes backIcon: Int = R.drawable.ic_new_back_icon,
    iconsTintColor: Color = CircleTheme.colors.black,
    style: TextStyle = CircleTheme.newTypography.headingMd,
    onBack: (() -> Unit)? = null,
) {
    // Children are centered horizontally, which places the logo in the middle when there is no
    // weighted title to fill the row.
    Row(
        modifier = modifier
            .background(backgroundColor)
            .fillMaxWidth()
            .height(45.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (onBack != null) {
            // The left side takes space7x of spacing plus the 40dp icon.
            Spacer(Modifier.width(CircleTheme.spacings.space7x))
            // The 40 by 40dp box is the click target; the space5x padding makes the drawn glyph
            // smaller inside it.
            Icon(
                painter = painterResource(id = backIcon),
                contentDescription = "",
                modifier = Modifier
                    .clickable { onBack() }
                    .width(40.dp)
                    .height(40.dp)
                    .padding(CircleTheme.spacings.space5x),
                tint = iconsTintColor,
            )
        }
        when {
            icon != null -> {
                // ContentScale.Inside only shrinks the drawable to fit the padded 32 by 106dp box
                // and never enlarges it.
                Image(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    modifier = Modifier
                        .height(32.dp)
                        .width(106.dp)
                        .padding(CircleTheme.spacings.space3x),
                    contentScale = ContentScale.Inside,
                    colorFilter = ColorFilter.tint(iconsTintColor),
                )
            }
            else -> {
                // Only the first character is uppercased, so "settings" becomes "Settings". The
                // empty check is needed because title[0] would throw on an empty string.
                var toTitleText = title
                if (title.isNotEmpty()) {
                    toTitleText =
                        title[0].uppercaseChar() + title.substring(1)
                }
                // weight(1f) gives the title all the width left over, so long text is ellipsized
                // rather than pushing the other children out.
                Text(
                    text = toTitleText,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(1f)
                        .padding(
                            start = CircleTheme.spacings.space8x,
                            end = CircleTheme.spacings.space8x,
                        ),
                    color = iconsTintColor,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    style = style,
                )
            }
        }
        // The 50dp spacer sits opposite the back icon to offset the title toward the center.
        if (onBack != null) {
            Spacer(modifier = Modifier.size(50.dp))
        }
    }
}
