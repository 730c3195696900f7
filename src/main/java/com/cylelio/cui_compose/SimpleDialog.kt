/*
 * Shows a modal message box: an optional icon, a message and a single OK button, styled by
 * CircleTheme. The caller owns visibility, because both the dismiss request and the OK button only
 * call the supplied dismiss callback, which should stop composing the dialog. A preview renders
 * one sample with a drawable icon.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Preview
@Composable
fun SimpleDialogPreview() {
    // The preview passes an empty dismiss lambda, so tapping OK or outside changes nothing here.
    SimpleDialog(
        modifier = Modifier,
        message = "We are open from 8 am to 10 pm",
        icon = R.drawable.moon,
        dismiss = {

        }
    )
}

/**
 * The modifier goes to the inner Column, not to the Card or Dialog. A null icon skips only the
 * icon, while the spacer under it still renders.
 */
@Composable
fun SimpleDialog(
    modifier: Modifier = Modifier,
    message: String,
    icon: Int? = null,
    dismiss: () -> Unit
) {

    // Back presses and taps outside reach dismiss through onDismissRequest, the same as the OK
    // button.
    Dialog(
        onDismissRequest = { dismiss() },
    ) {
        // Wraps the dialog content in CircleTheme so its colors, shapes, spacings and typography
        // apply inside the dialog window.
        CircleTheme {
            Card(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                shape = CircleTheme.shapes.medium.copy(CornerSize(12.dp)),
            ) {
                // Centers children both ways, with eight-unit theme spacing above the icon and
                // below the button.
                Column(
                    modifier = modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = CircleTheme.spacings.space8x, bottom = CircleTheme.spacings.space8x),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Color.Unspecified as the tint keeps the drawable's own colors instead of
                    // recoloring it.
                    icon?.let {
                        Icon(
                            painter = painterResource(id = icon),
                            contentDescription = "",
                            modifier = Modifier.size(35.dp),
                            tint = Color.Unspecified
                        )
                    }

                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))

                    Text(
                        text = message,
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                start = CircleTheme.spacings.space8x,
                                end = CircleTheme.spacings.space8x
                            ),
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Start,
                        style = CircleTheme.typography.body2
                    )

                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))

                    // The wider side padding (space12x) insets the button relative to the text's
                    // space8x, and the height is fixed at 40dp.
                    val buttonModifier = Modifier
                        .padding(
                            start = CircleTheme.spacings.space12x,
                            end = CircleTheme.spacings.space12x
                        )
                        .wrapContentWidth()
                        .height(40.dp)

                    // Uses 8dp corners, smaller than the card's 12dp.
                    val shape = CircleTheme.shapes.medium.copy(CornerSize(8.dp))
                    val colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.black,
                        disabledBackgroundColor = CircleTheme.colors.greyBackground.copy(alpha = 0.5f)
                    )

                    // Stays enabled, so the OK button always calls dismiss when tapped.
                    Button(
                        onClick = { dismiss() },
                        modifier = buttonModifier,
                        enabled = true,
                        shape = shape,
                        colors = colors,
                    ) {
                        val textModifier = Modifier
                            .padding(8.dp)
                            .wrapContentWidth()
                            .wrapContentHeight()

                        Text(
                            text = "OK",
                            modifier = textModifier,
                            color = CircleTheme.colors.white,
                            style = CircleTheme.typography.buttonSmall
                        )
                    }
                }
            }
        }
    }

}
