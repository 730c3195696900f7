/*
 * Shows a no-internet error as a modal bottom sheet with a centered title, a divider, a
 * left-aligned message and a single action button. The caller's ModalBottomSheetState decides
 * whether the sheet is shown, and this composable only draws it. The button just forwards to
 * onClick and does not hide the sheet, so closing it is left to whoever owns bottomSheetState.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
fun BsNoInternet(
    modifier: Modifier = Modifier,
    bottomSheetState: ModalBottomSheetState,
    onClick: () -> Unit,
) {
    // Because content is empty, this layout draws only the sheet and its 35% black scrim, with no
    // screen content of its own.
    ModalBottomSheetLayout(
        modifier = modifier,
        sheetState = bottomSheetState,
        sheetContent = {
            Column(
                modifier = Modifier
                    .padding(vertical = CircleTheme.spacings.space8x)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(color = CircleTheme.colors.white),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier
                        .fillMaxWidth(),
                    text = stringResource(id = com.cylelio.cui.R.string.error),
                    style = CircleTheme.newTypography.bodyLgBold,
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center
                )
                // A full-width line separates the title from the message, with the same vertical
                // spacing as the sheet's top and bottom padding.
                Divider(
                    modifier = Modifier.padding(vertical = CircleTheme.spacings.space8x),
                    thickness = 1.dp,
                    startIndent = 0.dp,
                    color = CircleTheme.colors.greyBorder,
                )
                Text(
                    modifier = Modifier
                        .padding(horizontal = CircleTheme.spacings.space8x)
                        .fillMaxWidth(),
                    text = stringResource(id = com.cylelio.cui.R.string.no_internet_bottom_message),
                    style = CircleTheme.newTypography.bodyMdRegular,
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start
                )

                // The button uses the primary color, has no shadow and has 22dp rounded corners.
                val colors = ButtonDefaults.buttonColors(CircleTheme.colors.primary)
                val elevation = ButtonDefaults.elevation(defaultElevation = 0.dp)
                val shape = RoundedCornerShape(22.dp)

                // The button is padded on start, top and end only, because the column's vertical
                // padding already leaves space below it. With no width modifier it wraps its label
                // and sits at the start edge, following the column's Alignment.Start.
                Button(
                    modifier = Modifier
                        .padding(
                            start = CircleTheme.spacings.space8x,
                            top = CircleTheme.spacings.space8x,
                            end = CircleTheme.spacings.space8x,
                        ),
                    onClick = {
                        onClick()
                    },
                    elevation = elevation,
                    shape = shape,
                    colors = colors,
                    content = ComposableSingletonsBsNoInternetKt.goBackLabel,
                )

            }
        },
        sheetBackgroundColor = CircleTheme.colors.white,
        sheetShape = RoundedCornerShape(24.dp, 24.dp),
        scrimColor = Color.Black.copy(alpha = 0.35f),
        content = {}
    )
}
