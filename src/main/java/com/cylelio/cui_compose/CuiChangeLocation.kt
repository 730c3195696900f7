/*
 * Shows a centred stack of an icon, a title, a description and, when an action is given, a rounded
 * button, placed 130dp below the top of a full-screen box. Sizes, colours, type styles and shapes
 * all come from CircleTheme, so a theme change restyles it. The button's label comes from
 * action.title, and tapping it calls action.onClick.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
fun CuiChangeLocation(
    title: String,
    desc: String,
    icon: Painter,
    action: CircleEmptyView.Action? = null,
) {
    // The box fills the screen and pins the column to the top, so the 130dp offset is measured
    // from the top edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Modifier order matters: the top padding comes first, then the width fills the box, then
        // the space5x insets on each side shrink the content width.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(top = 130.dp)
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space5x
                ),
        ) {
            // FillBounds stretches the painter to exactly 150×120dp, so icons with another aspect
            // ratio are distorted rather than letterboxed.
            Image(
                painter = icon,
                contentDescription = "",
                contentScale = ContentScale.FillBounds,
                modifier = Modifier.width(150.dp).height(120.dp)
            )

            // There is a space10x gap below the icon and again after the description, with a
            // smaller space5x gap between the title and the description.
            Spacer(Modifier.fillMaxWidth().height(CircleTheme.spacings.space10x))

            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.headingMd
            )

            Spacer(Modifier.fillMaxWidth().height(CircleTheme.spacings.space5x))

            Text(
                text = desc,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdRegular
            )

            Spacer(Modifier.fillMaxWidth().height(CircleTheme.spacings.space10x))

            // The button and its spacing are skipped entirely when action is null. Inside the
            // block, action can be used directly because the parameter is a read-only value that
            // smart-casts to non-null.
            action?.let {
                // The height is fixed at 50dp, and the space10x padding applied after it adds
                // horizontal insets inside that fixed-height area.
                Button(
                    onClick = { action.onClick() },
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(50.dp)
                        .padding(
                            start = CircleTheme.spacings.space10x,
                            end = CircleTheme.spacings.space10x
                        ),
                    shape = CircleTheme.shapes.circle,
                    colors = ButtonDefaults
                        .buttonColors(backgroundColor = CircleTheme.colors.black)
                ) {
                    // The space15x padding on each side of the label widens the button beyond the
                    // text itself; the yellowNeon text sits on the black button background.
                    Text(
                        text = action.title,
                        modifier = Modifier
                            .padding(
                                start = CircleTheme.spacings.space15x,
                                end = CircleTheme.spacings.space15x
                            )
                            .wrapContentWidth(),
                        color = CircleTheme.colors.yellowNeon,
                        textAlign = TextAlign.Center,
                        style = CircleTheme.newTypography.bodyMdBold
                    )
                }
            }
        }
    }
}
