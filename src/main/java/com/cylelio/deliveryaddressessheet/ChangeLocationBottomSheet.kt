/*
 * Draws a modal bottom sheet and a card that asks the user to confirm a delivery address.
 * ChangeLocationBottomSheet only hosts whatever content it is given, and its visibility is driven
 * by the caller's ModalBottomSheetState. ChangeLocationBottomSheetUI is the card meant to go in
 * that slot. It stacks a title, a divider, an image, the address text and two buttons. The buttons
 * only report taps through onDismissed and onChange, so hiding the sheet is left to whoever owns
 * the sheet state.
 */
package com.cylelio.deliveryaddressessheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * The layout's own body lambda is empty, so only the sheet and its 35%-alpha black scrim are
 * drawn. Opening and closing happen through bottomSheetState, which the caller creates and keeps.
 */
@Composable
fun ChangeLocationBottomSheet(bottomSheetState: ModalBottomSheetState, content: @Composable () -> Unit) {
    ModalBottomSheetLayout(
        sheetState = bottomSheetState,
        sheetElevation = 32.dp,
        sheetShape = MaterialTheme.shapes.medium,
        scrimColor = Color.Black.copy(alpha = 0.35f),
        sheetContent = { content() }
    ) {}
}

/**
 * All parameters have defaults, so the callbacks are no-ops unless supplied. Neither button hides
 * the sheet itself; the caller must do that in its callbacks through its sheet state.
 */
@Composable
fun ChangeLocationBottomSheetUI(
    modifier: Modifier = Modifier,
    address: String = "",
    onDismissed: () -> Unit = {},
    onChange: () -> Unit = {}
) {
    // The caller's modifier comes first in the chain, so the fillMaxWidth and wrapContentHeight
    // added here apply after it.
    Card(
        modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        shape = CircleTheme.shapes.large
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))
            Text(
                text = stringResource(R.string.confirm_delivery_address),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.typography.body1,
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space8x))
            // A full-width, 1dp-high Spacer with a background acts as a horizontal divider line.
            Spacer(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(CircleTheme.colors.greyBorder)
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
            // The Box's TopStart alignment is overridden for the image by its own align(Center),
            // which centres the image horizontally.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment = Alignment.TopStart
            ) {
                // The drawable id is loaded through Coil's async painter. The null content
                // description gives the image no accessibility label. FillBounds stretches it to
                // exactly 75×75dp without keeping its aspect ratio.
                Image(
                    rememberAsyncImagePainter(R.drawable.home_delivery), null,
                    modifier = Modifier
                        .height(75.dp)
                        .width(75.dp)
                        .align(alignment = Alignment.Center),
                    contentScale = ContentScale.FillBounds
                )
            }
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
            // The explicit 20.sp lineHeight takes precedence over the lineHeight in the h4 style,
            // keeping wrapped address lines evenly spaced.
            Text(
                text = address,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(start = CircleTheme.spacings.space8x, end = CircleTheme.spacings.space8x),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = CircleTheme.typography.h4,
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space12x))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Both buttons get weight(1f), so they split the row's width left after the Spacer
                // equally. Because padding comes after height(55.dp), it is taken out of the 55dp
                // rather than added to it. This makes the drawn button shorter than 55dp by the
                // bottom padding.
                Button(
                    onClick = { onDismissed() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(55.dp)
                        .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x, bottom = CircleTheme.spacings.space5x),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    shape = CircleTheme.shapes.medium.copy(CornerSize(8.dp)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(237, 238, 238),
                    ),
                    content = ComposableSingletonsChangeLocationBottomSheet.changeLabel
                )
                // The gap between the buttons is this spacer plus the first button's end padding
                // and the second's start padding, three space5x widths in all.
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space5x))
                // Tapping this button only calls onChange. Its black background pairs with the
                // label content held in ComposableSingletonsChangeLocationBottomSheet.
                Button(
                    onClick = { onChange() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)
                        .height(55.dp)
                        .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x, bottom = CircleTheme.spacings.space5x),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    shape = CircleTheme.shapes.medium.copy(CornerSize(8.dp)),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.black
                    ),
                    content = ComposableSingletonsChangeLocationBottomSheet.confirmAddressChangeLabel
                )
            }
            // The buttons already carry space5x bottom padding, so this spacer adds further space
            // below them at the card's bottom edge.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
        }
    }
}
