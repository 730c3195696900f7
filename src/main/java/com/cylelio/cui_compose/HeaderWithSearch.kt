/*
 * Draws a header row with an optional circular leading button, a single-line title and a circular
 * trailing button pushed to the end. CircularBorder wraps each button in a fixed white circle with
 * a grey outline and centres its content. The caller's modifier comes first, so anything it sets
 * runs outside the row's own padding, background and height. Both buttons show black-tinted images
 * with an empty contentDescription.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Example with icon = X: if onBackClick is set, the leading button shows X and the trailing one
 * shows the search drawable; if onBackClick is null, a 20dp gap replaces the leading button and
 * the trailing one shows X.
 */
@Composable
fun HeaderWithSearch(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int? = null,
    titleStyle: TextStyle = CircleTheme.newTypography.headingSm,
    onBackClick: (() -> Unit)? = null,
    onSearchClick: () -> Unit
) {
    // Padding comes before background and height, so the white fill and the 40dp height cover only
    // the inner area; the row's full height is the top spacing plus 40dp.
    Row(
        modifier = modifier
            .padding(
                start = CircleTheme.spacings.space8x,
                top = CircleTheme.spacings.space14x,
                end = CircleTheme.spacings.space8x,
                bottom = 0.dp
            )
            .background(CircleTheme.colors.white)
            .fillMaxWidth()
            .height(40.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Only onBackClick decides whether the leading button shows; an icon given without a
        // handler is not drawn there.
        if (onBackClick != null) {
            CircularBorder {
                // clickable is applied before padding, so the tap area includes the padding around
                // the image.
                Image(
                    painter = painterResource(id = icon ?: R.drawable.ic_new_back_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .clickable { onBackClick() }
                        .padding(CircleTheme.spacings.space6x),
                    colorFilter = ColorFilter.tint(CircleTheme.colors.black)
                )
            }
        } else {
            // Keeps a gap in the leading slot when there is no back button.
            Spacer(modifier = Modifier.width(20.dp))
        }

        // Only the first character is upper-cased, and an empty title stays empty; long titles are
        // cut to one line with an ellipsis.
        Text(
            text = title.replaceFirstChar { it.uppercaseChar() },
            modifier = Modifier.padding(
                start = CircleTheme.spacings.space8x,
                end = CircleTheme.spacings.space2x
            ),
            color = CircleTheme.colors.black,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Start,
            maxLines = 1,
            style = titleStyle
        )

        // This weighted spacer takes all free width, so the trailing button always sits at the end
        // and SpaceBetween has no spare space left to distribute.
        Spacer(modifier = Modifier.weight(1f))

        // A non-null icon replaces the search drawable only when there is no leading button, so
        // the two buttons never show the same image.
        CircularBorder {
            Image(
                painter = painterResource(id = icon.takeIf { onBackClick == null } ?: R.drawable.verticals_bottom_bar_search),
                contentDescription = "",
                modifier = Modifier
                    .clickable { onSearchClick() }
                    .padding(CircleTheme.spacings.space6x),
                colorFilter = ColorFilter.tint(CircleTheme.colors.black)
            )
        }
    }
}

@Composable
fun CircularBorder(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    // The size is fixed at 40dp before the circle is painted, so the outline is always that size;
    // content is centred but not clipped to the circle.
    Box(
        modifier = modifier
            .size(40.dp)
            .background(CircleTheme.colors.white, shape = CircleShape)
            .border(
                BorderStroke(1.dp, CircleTheme.colors.greyBorder),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}
