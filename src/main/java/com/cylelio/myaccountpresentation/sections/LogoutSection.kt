/*
 * Draws a logout button: a flat, white, themed card holds a full-width box that centers a
 * clickable row with an icon and a label. Tapping that row calls the logout callback the caller
 * passes in. Colors, shape, spacing and type all come from CircleTheme.
 */
package com.cylelio.myaccountpresentation.sections

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Icon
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

/**
 * The modifier argument reaches only the outer Card. Each tap calls logout directly, and nothing
 * here asks the user to confirm first.
 */
@Composable
fun LogoutSection(
    modifier: Modifier = Modifier,
    logout: () -> Unit
) {
    // Zero elevation keeps the card flat with no shadow. The caller's modifier sets how wide the
    // card is, and the inner box then fills that width.
    Card(
        modifier = modifier
            .wrapContentWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.small,
        backgroundColor = CircleTheme.colors.white,
        elevation = 0.dp
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            contentAlignment = Alignment.Center,
        ) {
            // Because clickable comes before padding, the space7x padding above and below the
            // content is part of the tap area. The row only wraps its content, so taps on the
            // empty sides of the box do nothing.
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .wrapContentWidth()
                    .clickable { logout() }
                    .padding(
                        top = CircleTheme.spacings.space7x,
                        bottom = CircleTheme.spacings.space7x
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon has a fixed 24dp size and the same black tint as the label, so the two
                // look like one control.
                Icon(
                    painter = painterResource(com.cylelio.cui.R.drawable.logout),
                    contentDescription = "",
                    modifier = Modifier.size(24.dp),
                    tint = CircleTheme.colors.black
                )
                // This fixed space5x gap keeps the icon and label apart.
                Spacer(
                    modifier = Modifier.width(
                        CircleTheme.spacings.space5x
                    )
                )
                // A long label can wrap to a second line and is cut with an ellipsis after that.
                // TextAlign.Start only matters once the label wraps.
                Text(
                    text = stringResource(com.cylelio.cui.R.string.log_out),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                    style = CircleTheme.newTypography.bodyMdBold
                )
            }
        }
    }
}
