/*
 * Shows the message from a SnackbarHostState as a full-width green snackbar at the bottom of the
 * space it is given, with an optional tinted icon before the text. Calls to showSnackbar on the
 * same hostState drive it: SnackbarHost picks up the current SnackbarData and passes it to the
 * content lambda, which reads only its message. The action label and duration in that data are not
 * drawn here.
 */
package com.cylelio.cui_compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
fun CircleConfirmationMessageSnackBar(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    @DrawableRes icon: Int? = null,
    textColor: Color = CircleTheme.colors.white,
    iconTint: Color = CircleTheme.colors.white,
) {
    // wrapContentHeight with Alignment.Bottom pins the snackbar to the bottom when the host is
    // given more height than it needs. The top and bottom padding (space5x each) sits outside the
    // snackbar's own space8x padding.
    SnackbarHost(
        modifier = modifier.fillMaxWidth()
            .wrapContentHeight(align = Alignment.Bottom)
            .padding(
                top = CircleTheme.spacings.space5x,
                bottom = CircleTheme.spacings.space5x
            ),
        hostState = hostState
    ) { data ->
        Snackbar(
            modifier = Modifier.padding(
                all = CircleTheme.spacings.space8x,
            ),
            action = {},
            backgroundColor = CircleTheme.colors.secondaryGreen,
        ) {
            // The icon and the text share one row and are centred vertically, so a tall icon and
            // one line of text still line up.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null icon adds no image, but the spacer below is still laid out, so the text
                // always starts space3x in.
                icon?.let {
                    // The 35dp box includes the space3x padding, so the drawable gets what is
                    // left. ContentScale.Inside only shrinks it to fit and never enlarges it. The
                    // tint replaces the drawable's own colours with iconTint.
                    Image(
                        painter = painterResource(it),
                        contentDescription = "",
                        modifier = Modifier
                            .height(35.dp)
                            .width(35.dp)
                            .padding(
                                all = CircleTheme.spacings.space3x
                            ),
                        contentScale = ContentScale.Inside,
                        colorFilter = ColorFilter.tint(iconTint)
                    )
                }
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
                Text(
                    text = data.message,
                    color = textColor,
                    style = CircleTheme.newTypography.bodyMdRegular
                )
            }
        }
    }
}
