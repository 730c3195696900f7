/*
 * Renders one saved address as a card with a header (optional default badge plus name and area),
 * the formatted address and delivery instruction, a side column of edit and delete icons, and a
 * bottom row of action buttons. Every tap is forwarded to an AddressesActions callback together
 * with this card's AddressModel; the card keeps no state of its own. The mode argument only
 * decides whether the make-default button appears. The Context is used to format the address lines
 * and to resolve the button labels.
 */
package com.cylelio.addresses

import android.content.Context
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.cylelio.actions.ADDRESSES_MODE_PROFILE
import com.cylelio.addressesappservices.formatAddress
import com.cylelio.addressesappservices.formatDeliveryInstruction
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.addresses.AddressModel

/**
 * The caller's modifier is applied only to the outer Card; every inner element builds its own
 * Modifier chain, so sizing passed in never reaches the content.
 */
@Composable
fun AddressCard(
    modifier: Modifier = Modifier,
    address: AddressModel,
    context: Context,
    addressesActions: AddressesActions,
    mode: Int
) {
    Card(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Equal space5x padding on all four sides separates the content from the card edge.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(start = CircleTheme.spacings.space5x, top = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x, bottom = CircleTheme.spacings.space5x)
        ) {
            // IntrinsicSize.Max gives this row a definite height equal to its tallest child
            // (normally the text column), so the icon column's fillMaxHeight and its weighted
            // spacer have a fixed height to divide, putting the trash icon at the bottom of the
            // text.
            Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max)) {
                // weight(1f) lets the text column take all width left after the icon column has
                // measured its wrapped width; the horizontal padding sits outside that share.
                Column(
                    modifier = Modifier
                        .padding(start = CircleTheme.spacings.space3x, end = CircleTheme.spacings.space3x)
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(1f)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The badge shows only when isDefault is exactly true, so a null isDefault
                        // hides it like false; AnimatedVisibility animates the badge in or out
                        // when the flag changes between recompositions. Padding before the border
                        // puts the vertical gap and the end gap outside the outline, while padding
                        // after the border adds horizontal space inside it; the 100.dp radius
                        // turns any text height into a pill.
                        AnimatedVisibility(
                            visible = (address.isDefault == true),
                            content = {
                                Text(
                                    text = stringResource(R.string.default_label),
                                    color = CircleTheme.colors.black,
                                    modifier = Modifier
                                        .wrapContentSize()
                                        .padding(top = CircleTheme.spacings.space2x, bottom = CircleTheme.spacings.space2x, end = CircleTheme.spacings.space5x)
                                        .border(
                                            width = 1.dp,
                                            shape = RoundedCornerShape(100.dp),
                                            color = CircleTheme.colors.black
                                        )
                                        .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
                                    textAlign = TextAlign.Start,
                                    style = CircleTheme.typography.body1
                                )
                            }
                        )
                        // Null addressName or null area (or area name) become empty strings, so
                        // the format string always receives two arguments; weight(1f) gives this
                        // text whatever width the badge leaves in the row.
                        Text(
                            text = stringResource(R.string.address_name, address.addressName ?: "", address.area?.name ?: ""),
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .wrapContentHeight(),
                            color = CircleTheme.colors.black,
                            textAlign = TextAlign.Start,
                            style = CircleTheme.typography.headingSub,
                        )
                    }
                    // Vertical gap of space8x between the header row and the address body.
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(CircleTheme.spacings.space8x)
                    )
                    // The full address text comes from the formatAddress extension, which is given
                    // the Context; lineHeight is fixed at 20.sp.
                    Text(
                        text = address.formatAddress(context),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Start,
                        lineHeight = 20.sp,
                        style = CircleTheme.typography.body1
                    )
                    Spacer(
                        Modifier
                            .fillMaxWidth()
                            .height(CircleTheme.spacings.space5x)
                    )
                    // The delivery instruction text is built by formatDeliveryInstruction with the
                    // same Context and sits space5x below the address.
                    Text(
                        text = address.formatDeliveryInstruction(context),
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Start,
                        style = CircleTheme.typography.body1,
                    )
                }
                // This column wraps to the icons' 40.dp width and, through fillMaxHeight,
                // stretches to the row's intrinsic height.
                Column(
                    Modifier
                        .wrapContentWidth()
                        .fillMaxHeight()
                ) {
                    // Coil's rememberAsyncImagePainter loads the drawable resource id. Because
                    // clickable and size(40.dp) come before padding(space7x), the whole 40.dp
                    // square is the touch target while the padding shrinks only the drawn glyph.
                    Icon(
                        painter = rememberAsyncImagePainter(R.drawable.ic_edit),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                // The tapped card's AddressModel is handed to the edit callback;
                                // nothing else is passed.
                                addressesActions.editAddressClick(
                                    address
                                )
                            }
                            .size(40.dp)
                            .padding(CircleTheme.spacings.space7x),
                        tint = CircleTheme.colors.greyNotSelected
                    )
                    // The weighted spacer absorbs all remaining height in the column, pushing the
                    // trash icon to the bottom edge.
                    Spacer(
                        Modifier
                            .wrapContentWidth()
                            .fillMaxHeight()
                            .weight(1f)
                    )
                    Icon(
                        painter = rememberAsyncImagePainter(R.drawable.ic_trash),
                        contentDescription = "",
                        modifier = Modifier
                            .clickable {
                                // The delete callback receives the same AddressModel as the edit
                                // callback.
                                addressesActions.deleteAddressClicked(
                                    address
                                )
                            }
                            .size(40.dp)
                            .padding(CircleTheme.spacings.space7x),
                        tint = CircleTheme.colors.greyNotSelected
                    )
                }
            }
            Spacer(
                Modifier
                    .height(CircleTheme.spacings.space8x)
            )
            // Buttons are laid out from the start edge in order: the optional make-default button,
            // then the always-present deliver button.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // A when with a single branch and no else: in any other mode, or when isDefault is
                // true or null (the == false test excludes null), nothing is emitted, and the
                // deliver button moves to the start of the row.
                when {
                    // The "make default" button is shown only in the profile mode for non-default
                    // addresses
                    (mode == ADDRESSES_MODE_PROFILE && address.isDefault == false) -> {
                        // A 25.dp corner on a 40.dp-high button gives a near-pill outline.
                        // contentPadding of 0.dp leaves the inner Text's own horizontal padding as
                        // the only spacing inside the border.
                        OutlinedButton(
                            onClick = {
                                addressesActions.defaultAddress(address)
                            },
                            modifier = Modifier
                                .wrapContentWidth()
                                .height(40.dp)
                                .padding(start = CircleTheme.spacings.space3x, end = CircleTheme.spacings.space3x),
                            shape = MaterialTheme.shapes.medium.copy(CornerSize(25.dp)),
                            border = BorderStroke(1.dp, CircleTheme.colors.black),
                            colors = ButtonDefaults.buttonColors(
                                backgroundColor = CircleTheme.colors.white
                            ),
                            contentPadding = PaddingValues(0.dp)
                        ) {
                            // Reuses the same default_label string as the header badge, resolved
                            // here through context.getString instead of stringResource.
                            Text(
                                text = context.getString(R.string.default_label),
                                modifier = Modifier
                                    .wrapContentSize()
                                    .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
                                color = CircleTheme.colors.black,
                                textAlign = TextAlign.Center,
                                style = CircleTheme.typography.buttonSmall
                            )
                        }
                        // The gap lives inside the branch, so no leading space appears before the
                        // deliver button when the make-default button is hidden.
                        Spacer(
                            Modifier
                                .width(CircleTheme.spacings.space5x)
                        )
                    }
                }
                // Shown in every mode and for every address; it passes the AddressModel to
                // deliverToAddress and matches the make-default button's size, shape and colours.
                OutlinedButton(
                    onClick = {
                        addressesActions.deliverToAddress(address)
                    },
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(40.dp)
                        .padding(start = CircleTheme.spacings.space3x, end = CircleTheme.spacings.space3x),
                    shape = MaterialTheme.shapes.medium.copy(CornerSize(25.dp)),
                    border = BorderStroke(1.dp, CircleTheme.colors.black),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = CircleTheme.colors.white
                    ),
                    contentPadding = PaddingValues(0.dp)
                ) {
                    // The label is resolved through context.getString and centred inside the
                    // outline, with space5x padding on each side.
                    Text(
                        text = context.getString(R.string.deliver_to_this_address),
                        modifier = Modifier
                            .wrapContentSize()
                            .padding(start = CircleTheme.spacings.space5x, end = CircleTheme.spacings.space5x),
                        color = CircleTheme.colors.black,
                        textAlign = TextAlign.Center,
                        style = CircleTheme.typography.buttonSmall
                    )
                }
            }
        }
    }
}
