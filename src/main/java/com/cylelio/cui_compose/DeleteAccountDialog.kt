/*
 * Shows a modal confirmation dialog whose title, description, button labels and icon all come from
 * the caller. An icon and title share one line, with a centered description, a divider and a row
 * of buttons below. Control leaves only through the two callbacks. The confirm button calls
 * onConfirm, while cancel, a back press or an outside tap calls onDismiss.
 * displayOnlyPositiveOption decides whether the row holds one button or two separated by a thin
 * vertical line. Spacing, colors and text styles come from CircleTheme, so the dialog follows that
 * theme.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog

import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
fun DeleteAccountDialog(
    dialogTitle: String,
    dialogDescription: String,
    cancelText: String = "",
    deleteText: String,
    displayOnlyPositiveOption: Boolean,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    icon: Painter
) {
    // Back presses and taps outside the card also end up in onDismiss.
    Dialog(onDismissRequest = {
        onDismiss()
    }) {
        // The 16dp rounded shape clips the whole card, including the button row at its bottom
        // edge.
        Card(
            shape = RoundedCornerShape(16.dp)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(CircleTheme.spacings.space8x),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {
                    // A null contentDescription makes screen readers skip the icon, so the title
                    // alone carries the meaning. Color.Unspecified keeps the painter's own colors
                    // instead of tinting it.
                    Icon(
                        painter = icon,
                        contentDescription = null,
                        modifier = Modifier.size(CircleTheme.spacings.space12x),
                        tint = Color.Unspecified
                    )
                    Spacer(modifier = Modifier.width(CircleTheme.spacings.space2x))
                    Text(
                        text = dialogTitle,
                        style = CircleTheme.newTypography.headingMd,
                        textAlign = TextAlign.Center,
                    )
                }

                // Padding is given as start, top, end, bottom, so the description gets 16dp on
                // each side, 4dp above and 8dp below.
                Text(
                    text = dialogDescription,
                    modifier = Modifier.padding(16.dp, 4.dp, 16.dp, 8.dp),
                    style = CircleTheme.newTypography.bodyMdRegular,
                    textAlign = TextAlign.Center,
                )

                // The column fills the card's width, so the divider spans the full card, and its
                // top padding separates it from the description.
                Divider(
                    modifier = Modifier.padding(top = CircleTheme.spacings.space4x),
                    color = CircleTheme.colors.greyBorder, thickness = 1.dp
                )

                // Each button takes weight 1f. With two buttons, they split the width left after
                // the 1dp separator in half; with one, that button takes the whole row.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Center
                ) {

                    // Without the cancel side, cancelText is never shown, so its default only
                    // suits single-button use. This button then fills the whole row through its
                    // weight.
                    if (!displayOnlyPositiveOption) {
                        // Cancel goes through the same onDismiss as a back press or an
                        // outside tap, so the caller cannot tell these apart.
                        TextButton(
                            onClick = { onDismiss() },
                            modifier = Modifier.weight(1f)
                        ) {
                            // Both labels use headingMd with its size forced to 18sp, so their
                            // size stays the same whatever the theme's heading size is. Only the
                            // color tells cancel (grey) from confirm (black).
                            Text(
                                text = cancelText,
                                color = CircleTheme.colors.greyText,
                                style = CircleTheme.newTypography.headingMd.copy(fontSize = 18.sp)
                            )
                        }

                        // This 45dp by 1dp bar in half-transparent gray is the only visual split
                        // between the two buttons. It is drawn only when the cancel button is
                        // shown.
                        Box(
                            modifier = Modifier
                                .height(45.dp)
                                .width(1.dp)
                                .background(Color.Gray.copy(0.5f))
                        )
                    }

                    // Neither button closes the dialog itself. The caller must stop composing it
                    // after onConfirm or onDismiss.
                    TextButton(
                        onClick = { onConfirm() }, modifier = Modifier.weight(1f)
                    ) {
                        // deleteText has no default, so the confirm label must always be supplied,
                        // even in single-button use.
                        Text(
                            text = deleteText,
                            color = CircleTheme.colors.black,
                            style = CircleTheme.newTypography.headingMd.copy(fontSize = 18.sp)
                        )
                    }
                }
            }
        }
    }
}
