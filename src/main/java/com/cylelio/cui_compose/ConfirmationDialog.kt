/*
 * Builds a two-button confirmation dialog on Material's AlertDialog, styled entirely through
 * CircleTheme spacings, colors and typography. The caller's DialogButton values flow straight into
 * the button row, and their onClick lambdas are the only thing a tap runs. The first button is
 * checked up front and stops composition by throwing if it fails isValid. The second button is
 * optional and is left out quietly when it is null or fails the same check. The preview composes
 * the dialog with fixed strings and no-op callbacks.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Lets the IDE render the dialog with both buttons present, so the full two-button row appears in
 * the preview pane.
 */
@Preview
@Composable
fun ConfirmationDialogPreview() {
    // All callbacks are empty, so tapping or dismissing in interactive preview changes nothing and
    // the dialog stays on screen.
    ConfirmationDialog(
        title = "Delete",
        message = "Are you sure to delete the recent searches",
        positiveButton = DialogButton(
            title = "Ok!",
            onClick = {}
        ),
        negativeButton = DialogButton(
            title = "Cancel!",
            onClick = {}
        ),
        onDismiss = {}
    )
}

/**
 * Shows a Material AlertDialog with an optional title, required body text, a required first button
 * and an optional second one. Button clicks only run the button's own onClick and never close the
 * dialog, so callers must stop composing it themselves, both there and in onDismiss.
 */
@Composable
public fun ConfirmationDialog(
    modifier: Modifier = Modifier,
    title: String? = null,
    message: String,
    positiveButton: DialogButton,
    negativeButton: DialogButton? = null,
    onDismiss: () -> Unit
) {
    // The check runs on every composition, before AlertDialog is reached, so an invalid first
    // button throws out of the composable instead of drawing a dialog without it.
    if (!positiveButton.isValid())
        throw IllegalArgumentException("Button must have title and it should not be blank or empty")

    // Both backgroundColor and contentColor are white. Every Text below therefore sets its own
    // color, because an unset color would fall back to the white content color and vanish on the
    // white surface.
    AlertDialog(
        onDismissRequest = onDismiss,
        modifier = modifier,
        buttons = {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                if (positiveButton.isValid()) {
                    // Both buttons use identical styling: white fill, primary-colored label,
                    // space5x padding on start, end and bottom, and none on top. The row starts
                    // them from the left edge in declaration order.
                    Button(
                        onClick = {
                            positiveButton.onClick.invoke()
                        },
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                start = CircleTheme.spacings.space5x,
                                top = 0.dp,
                                end = CircleTheme.spacings.space5x,
                                bottom = CircleTheme.spacings.space5x
                            ),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = CircleTheme.colors.white
                        )
                    ) {
                        Text(
                            text = positiveButton.title,
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth(),
                            color = CircleTheme.colors.primary,
                            textAlign = TextAlign.Center,
                            style = CircleTheme.typography.buttonSmall
                        )
                    }
                }

                // Unlike the first button, a second button that is null or fails isValid is
                // skipped without error, leaving a single-button row.
                if (negativeButton != null && negativeButton.isValid()) {
                    Button(
                        onClick = {
                            negativeButton.onClick.invoke()
                        },
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight()
                            .padding(
                                start = CircleTheme.spacings.space5x,
                                top = 0.dp,
                                end = CircleTheme.spacings.space5x,
                                bottom = CircleTheme.spacings.space5x
                            ),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = CircleTheme.colors.white
                        )
                    ) {
                        Text(
                            text = negativeButton.title,
                            modifier = Modifier
                                .wrapContentHeight()
                                .wrapContentWidth(),
                            color = CircleTheme.colors.primary,
                            textAlign = TextAlign.Center,
                            style = CircleTheme.typography.buttonSmall
                        )
                    }
                }
            }
        },
        title = {
            if (!title.isNullOrBlank()) {
                // The isNullOrBlank check smart-casts title to String here. A null or blank title
                // makes this slot lambda emit nothing, so only the message and buttons show.
                Text(
                    text = title,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.typography.body2
                )
            }
        },
        text = {
            Text(
                text = message,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.typography.body2
            )
        },
        backgroundColor = CircleTheme.colors.white,
        contentColor = CircleTheme.colors.white
    )
}
