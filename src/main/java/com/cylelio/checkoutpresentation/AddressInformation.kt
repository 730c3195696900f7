/*
 * Renders the checkout address as an outlined, clickable card. Left to right, it shows an icon, a
 * text column and a trailing change button. The column stacks three lines from the AddressModel: a
 * label, the formatted address and the mobile number, plus an optional far-away notice. Tapping
 * anywhere on the card and tapping the button both call the same onChangeAddress callback, so the
 * caller handles address changes in one place. The preview feeds a sample model through the same
 * composable.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cylelio.addressesappservices.formatAddress
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.Area
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.addresses.Mobile

/**
 * Builds a sample AddressModel with every field set and draws it on the theme's white background.
 * LocalContext.current supplies the Context that formatAddress needs.
 */
@Preview
@Composable
fun AddressInformationPreview() {
    val address = AddressModel(
        area = Area("", null, null, "Kuwait Citry"),
        id = "1",
        mobile = Mobile("12345678", "+965", ""),
        addressName = "Home",
        building = "20",
        street = "Street name temp",
        floor = "floor"
    )
    AddressInformation(
        modifier = Modifier.background(CircleTheme.colors.white),
        address = address,
        isFarAway = false,
        onChangeAddress = {},
        context = LocalContext.current
    )
}

/**
 * The context parameter is used only for address.formatAddress. isFarAway decides whether the
 * extra warning block is shown under the phone number.
 */
@Composable
fun AddressInformation(
    modifier: Modifier = Modifier,
    address: AddressModel,
    onChangeAddress: () -> Unit,
    isFarAway: Boolean,
    context: Context
) {
    // Putting clickable on the caller's modifier makes the whole card a tap target for
    // onChangeAddress. Zero elevation with a 1dp grey border gives a flat, outlined look.
    Card(
        modifier = modifier.clickable { onChangeAddress() },
        shape = CircleTheme.shapes.medium,
        backgroundColor = CircleTheme.colors.white,
        border = BorderStroke(width = 1.dp, color = CircleTheme.colors.greyBorder),
        elevation = 0.dp
    ) {
        // IntrinsicSize.Min sizes the row to its tallest child, normally the text column. The
        // trailing Box's fillMaxHeight then matches that height, so the button can be centred
        // beside the text.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(
                    start = CircleTheme.spacings.space5x,
                    end = CircleTheme.spacings.space5x,
                    top = CircleTheme.spacings.space10x,
                    bottom = CircleTheme.spacings.space10x,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Color.Unspecified turns off tinting, so the drawable keeps its own colours.
            Icon(
                painter = painterResource(R.drawable.icon_checkout_address),
                contentDescription = "Change address icon",
                modifier = Modifier.size(24.dp),
                tint = Color.Unspecified
            )
            Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
            // weight(1f, true) gives the column all width left after the icon, spacers and button.
            // Long text therefore wraps or ellipsizes instead of pushing the button off the card.
            Column(
                Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f, true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The label argument is addressName followed by the area name in parentheses, with
                // no space between. For example, "Home" and "Salmiya" give "Home(Salmiya)". A null
                // area or area name leaves just addressName, and a null addressName is treated as
                // empty. maxLines 1 truncates long labels with an ellipsis.
                Text(
                    text = stringResource(
                        R.string.address_name_checkout,
                        (address.addressName ?: "") + (address.area?.name?.let { "($it)" }
                            ?: "")
                    ),
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = CircleTheme.typography.headingXSmall
                )
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space3x))
                // There is no maxLines here, so the formatted address wraps over as many lines as
                // it needs.
                Text(
                    text = address.formatAddress(context),
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    color = CircleTheme.colors.greyText,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 20.sp,
                    style = CircleTheme.newTypography.bodySmRegular
                )
                Spacer(modifier = Modifier.height(CircleTheme.spacings.space3x))
                // Joins the country code and number with a space and adds a trailing space. The
                // preview's mobile gives "+965 12345678 ". A null mobile or null parts become
                // empty strings, so the line still renders and keeps its height.
                Text(
                    text = (address.mobile?.countryCode
                        ?: "") + " " + (address.mobile?.mobileNo ?: "") + " ",
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    color = CircleTheme.colors.greyText,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 20.sp,
                    style = CircleTheme.newTypography.bodySmRegular
                )
                // The far-away warning and its extra spacing appear only when isFarAway is true.
                if (isFarAway) {
                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space4x))
                    AddressIsFarAway()
                }
            }

            Spacer(modifier = Modifier.width(CircleTheme.spacings.space2x))
            // The row aligns its children to the top, so this full-height Box is what centres the
            // button vertically against the text column.
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.Center) {
                // The button's onClick is the same onChangeAddress as the card's click. Its
                // content is the AddressInformationChangeText lambda.
                TextButton(
                    onClick = onChangeAddress,
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                    content = AddressInformationChangeText,
                )
            }

        }
    }
}
