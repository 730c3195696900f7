/*
 * Renders Material snackbars styled with CircleTheme. The SnackbarHost collects each SnackbarData
 * from the caller's host state and turns it into a Snackbar. That Snackbar shows an optional
 * action button, plus a row holding an optional icon and the message. The caller's backgroundColor
 * fills both the bar and its button, while spacing and typography come from CircleTheme.
 */
package com.cylelio.cui_compose

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Snackbar
import androidx.compose.material.SnackbarData
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Shows whatever is queued on hostState and nothing while it has no current snackbar. The action
 * button calls only onDismiss, never snackbarData.performAction() or dismiss(), so any
 * dismissal or action result must come from that callback or the snackbar's duration.
 */
@Composable
fun CircleSnackBar(
    hostState: SnackbarHostState,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
    onDismiss: () -> Unit = {},
    @DrawableRes icon: Int? = null,
    textColor: Color = CircleTheme.colors.white
) {
    // The host fills the width and sizes itself to its content's height, aligned to the bottom of
    // the space it is given. Top and bottom space5x padding then keep the bar away from
    // neighbouring content.
    SnackbarHost(
        hostState = hostState,
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.Bottom)
            .padding(
                top = CircleTheme.spacings.space5x,
                bottom = CircleTheme.spacings.space5x
            ),
        snackbar = { snackbarData: SnackbarData ->
            Snackbar(
                modifier = Modifier.padding(CircleTheme.spacings.space8x),
                action = {
                    snackbarData.actionLabel?.let { label ->
                        Button(
                            onClick = onDismiss,
                            modifier = Modifier
                                .wrapContentWidth()
                                .wrapContentHeight()
                                .padding(CircleTheme.spacings.space3x),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = backgroundColor,
                                contentColor = CircleTheme.colors.white
                            ),
                            elevation = ButtonDefaults.elevation(
                                defaultElevation = 0.dp
                            )
                        ) {
                            // The button exists only when actionLabel is non-null, so the label
                            // shown here always comes from snackbarData. Because the button reuses
                            // backgroundColor with zero elevation and white content color, the
                            // label text is what separates it visually from the bar.
                            Text(
                                text = label,
                                style = CircleTheme.typography.buttonSmall
                            )
                        }
                    }
                },
                backgroundColor = backgroundColor
            ) {
                // The row wraps its contents and centres them vertically, so an icon and a
                // one-line message share a midline.
                Row(
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // With icon null the row holds only the message text, starting at the bar's
                    // leading edge.
                    if (icon != null) {
                        // The 35dp square includes space3x padding on each side, which leaves less
                        // room for the drawable itself. ContentScale.Inside only shrinks a larger
                        // drawable and never enlarges a smaller one.
                        Image(
                            painter = painterResource(id = icon), contentDescription = "",
                            modifier = Modifier
                                .height(35.dp)
                                .width(35.dp)
                                .padding(CircleTheme.spacings.space3x),
                            contentScale = ContentScale.Inside
                        )
                    }
                    // The message uses the caller's textColor, which defaults to theme white. It
                    // can differ from the action label's fixed white content color.
                    Text(
                        text = snackbarData.message,
                        color = textColor,
                        style = CircleTheme.typography.body1
                    )
                }
            }
        }
    )
}
