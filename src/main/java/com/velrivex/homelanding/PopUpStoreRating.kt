/*
 * Shows a modal prompt asking the user to rate the app. The prompt has an image, a heading, a line
 * of body text, a rate button and a text link for later. The caller owns the showDialog flag and
 * this composable never changes it. Both actions only report back through their callbacks.
 */
package com.velrivex.homelanding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * Neither callback hides the dialog by itself. If the caller keeps showDialog true after
 * onRateUsClick or onDismiss, the dialog stays on screen.
 */
@Composable
fun PopUpStoreRating(
    showDialog: Boolean,
    onDismiss: () -> Unit,
    onRateUsClick: () -> Unit,
) {
    // When showDialog is false nothing is composed, so the dialog window leaves composition. It
    // opens again on the next recomposition with true.
    if (showDialog) {
        // The dialog is closed only through the explicit actions below
        Dialog(onDismissRequest = {}) {
            // Clip comes before background so the white fill follows the rounded corners. Padding
            // comes last, so the 48 by 24 dp inset falls inside the white area rather than around
            // it.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(CircleTheme.spacings.space6x))
                    .background(CircleTheme.colors.white)
                    .padding(horizontal = 48.dp, vertical = 24.dp),
                contentAlignment = Alignment.TopStart
            ) {
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    Image(
                        modifier = Modifier.size(144.dp),
                        painter = painterResource(id = R.drawable.ic_store_rating),
                        contentDescription = ""
                    )
                    // The align modifier centers the text block in the column. The Start alignment
                    // only shows when the heading wraps, because it then lines up the wrapped
                    // lines inside that block.
                    Text(
                        text = stringResource(id = R.string.love_circle),
                        modifier = Modifier
                            .align(alignment = Alignment.CenterHorizontally)
                            .padding(top = CircleTheme.spacings.space2x)
                            .wrapContentSize(),
                        style = CircleTheme.newTypography.headingMd,
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Start,
                    )
                    // Unlike the heading, wrapped lines here are centered within the block.
                    Text(
                        text = stringResource(id = R.string.recommend_us_on_store),
                        modifier = Modifier
                            .align(alignment = Alignment.CenterHorizontally)
                            .padding(top = CircleTheme.spacings.space4x)
                            .wrapContentSize(),
                        style = CircleTheme.newTypography.bodyLgBold,
                        color = CircleTheme.colors.greyText,
                        textAlign = TextAlign.Center,
                    )
                    // The button stretches to the width the column gets inside the dialog's
                    // padding, and zero elevation removes its shadow. The disabled grey is never
                    // shown, because enabled stays at its default of true.
                    Button(
                        onClick = { onRateUsClick() },
                        modifier = Modifier
                            .padding(top = CircleTheme.spacings.space12x)
                            .fillMaxWidth()
                            .height(52.dp),
                        elevation = ButtonDefaults.elevation(
                            defaultElevation = 0.dp,
                        ),
                        shape = CircleTheme.shapes.medium,
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = CircleTheme.colors.primary,
                            disabledBackgroundColor = Color(0xFFBCBCBC),
                        ),
                    ) {
                        Text(
                            text = stringResource(id = R.string.rate_us),
                            style = CircleTheme.newTypography.bodyLgBold,
                        )
                    }
                    // Clickable is applied before the padding, so the 21 dp top gap above the link
                    // also responds to taps. A tap calls onDismiss.
                    Text(
                        text = stringResource(id = R.string.will_do_later),
                        modifier = Modifier
                            .clickable { onDismiss() }
                            .align(alignment = Alignment.CenterHorizontally)
                            .padding(top = 21.dp)
                            .wrapContentSize(),
                        style = CircleTheme.newTypography.bodyLgBold,
                        color = CircleTheme.colors.greyText,
                        textAlign = TextAlign.Start,
                    )
                }
            }
        }
    }
}
