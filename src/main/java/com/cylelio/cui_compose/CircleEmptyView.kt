/*
 * Draws a centred placeholder for screens with nothing to show: an illustration, an optional
 * title, a description and an optional button. CircleEmptyView.Props carries all the content. The
 * CircleEmptyView composable reads it once per composition, and it calls the icon lambda there so
 * painterResource runs inside composition. Null or empty titles and a null action drop their
 * views. The spacers between sections and the description text are always laid out, so the spacing
 * stays the same whichever parts are present.
 */
package com.cylelio.cui_compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import com.cylelio.cui.R
import androidx.compose.foundation.Image
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Namespace for the data types that configure the CircleEmptyView composable, which has the same
 * name.
 */
interface CircleEmptyView {
    /**
     * description has no default and must always be passed, even as null. icon is a lambda so
     * painterResource runs during composition.
     */
    data class Props(
        val icon : @Composable () -> Painter = { painterResource(R.drawable.new_empty) },
        val title: String? = null,
        val description: String?,
        val action: Action? = null,
    )

    /**
     * The label is drawn on the button and onClick runs on each tap. No check is made that the
     * title is non-empty.
     */
    data class Action(
        val title: String,
        val onClick: () -> Unit
    )
}

/**
 * Fills every field, using the same string resource for the title and the description, so each
 * optional section appears in the preview.
 */
@Preview
@Composable
fun PreviewCircleEmptyView() {
    CircleEmptyView(
        props = CircleEmptyView.Props(
            icon = { painterResource(id = R.drawable.new_empty) },
            title = stringResource(id = R.string.empty_searches_messages_v2_text),
            description = stringResource(id = R.string.empty_searches_messages_v2_text),
            action = CircleEmptyView.Action(
                title = stringResource(id = R.string.change_location),
                onClick = {

                }
            )
        )

    )
}



/**
 * The Box fills the space it is given and centres the Column, so the whole group stays in the
 * middle of the screen whatever its height.
 */
@Composable
fun CircleEmptyView(modifier: Modifier = Modifier, props: CircleEmptyView.Props) {
    Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Column(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = CircleTheme.spacings.space8x,
                    end = CircleTheme.spacings.space8x
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The illustration is always shown and is stretched or squeezed into an 80×108dp box
            // by the default Fit scaling. Passing a different painter changes only the image, not
            // the box size.
            Image(
                painter = props.icon(),
                contentDescription = "",
                modifier = Modifier
                    .width(80.dp)
                    .height(108.dp)
            )

            // Gap between the image and the title. It stays even when there is no title, so the
            // image-to-description distance is space4x plus space3x either way.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space4x))

            // The title is drawn only when it is both non-null and non-empty. A null title or ""
            // leaves just the spacers.
            props.title?.let {
                if (it.isNotEmpty()) {
                    // The explicit fontSize of 20.sp takes precedence over the font size in
                    // headingMd, while the rest of that style still applies.
                    Text(
                        text = it,
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight()
                            .padding(
                                start = CircleTheme.spacings.space7x,
                                end = CircleTheme.spacings.space7x
                            ),
                        color = CircleTheme.colors.black,
                        fontSize = 20.sp,
                        textAlign = TextAlign.Center,
                        style = CircleTheme.newTypography.headingMd,
                    )
                }

            }


            // Gap between the title and the description, always present.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space3x))

            // The description is always laid out. A null description becomes empty text rather than
            // being skipped, unlike the title.
            Text(
                text = props.description ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = 50.dp,
                        end = 50.dp
                    ),
                color = CircleTheme.colors.greyText,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyXsRegular,
            )
            // Largest gap, space15x, between the text and the button. It is kept even when there
            // is no action.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space15x))

            // Without an action, nothing follows the last spacer. The button's weight is on the
            // Column's vertical axis, and with fill set to false it can only cap the 50dp height,
            // never stretch it. buttonColors gives the outlined button a solid black background.
            props.action?.let { action ->
                OutlinedButton(
                    contentPadding = PaddingValues(0.dp),
                    onClick = { action.onClick() },
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(50.dp)
                        .weight(0.5f, false)
                        .border(1.dp, CircleTheme.colors.black, CircleTheme.shapes.small),
                    shape = CircleTheme.shapes.medium,
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.black
                    )
                ) {
                    // The space15x side padding, together with wrapContentWidth on the button,
                    // sets the button's width from the label length.
                    Text(
                        text = action.title,
                        modifier = Modifier
                            .wrapContentWidth()
                            .padding(
                                start = CircleTheme.spacings.space15x,
                                end = CircleTheme.spacings.space15x
                            ),
                        color = CircleTheme.colors.white,
                        textAlign = TextAlign.Center,
                        style = CircleTheme.newTypography.bodyMdRegular,
                    )
                }
            }
        }
    }
}
