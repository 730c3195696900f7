/*
 * Draws a bordered, flat card with an order's delivery details: a heading, the address name with
 * its city, the formatted address, a divider, then the customer's name and mobile number. It holds
 * no state and reads every value straight from the given AddressModel and Customer on each
 * composition. Null fields become empty strings, so each text line is still emitted when its data
 * is missing.
 */
package com.cylelio.trackorderpresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.cart.Customer

/**
 * The caller's modifier goes only to the outer Card; inner elements build their own modifiers. The
 * address is required, but a null customer only blanks the name line.
 */
@Composable
fun OrderAddressCard(
    modifier: Modifier = Modifier,
    address: AddressModel,
    customer: Customer?,
) {
    // The caller's modifier comes first, then the outer padding, so the border and rounded shape
    // are drawn inside that margin. With zero elevation, the 1dp grey border is the card's only
    // outline.
    Card(
        modifier = modifier
            .padding(
                horizontal = CircleTheme.spacings.space8x,
                vertical = CircleTheme.spacings.space3x,
            )
            .fillMaxWidth(),
        shape = CircleTheme.shapes.medium,
        border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
        elevation = 0.dp,
    ) {
        // The 16dp padding sets the gap between the border and all content. The content stacks top
        // to bottom, aligned to the start edge.
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading comes from the shared cui string resources, not from order data.
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                text = stringResource(R.string.delivery_details),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.headingMd,
            )

            // Builds the name line as the address name, a space, then the city in parentheses only
            // when the city name is non-blank. For example, "Home" and "Riyadh" give "Home
            // (Riyadh)". A null or blank city leaves just the name and the space; a missing name is
            // left empty.
            Text(
                modifier = Modifier
                    .padding(top = CircleTheme.spacings.space9x)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                text = "${address.addressName.orEmpty()} ${
                    address.city?.name?.takeIf { it.isNotBlank() }
                        ?.let { "(${address.city?.name})" } ?: ""
                }",
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyMdBold,
            )

            // A null simpleAddressFormatted shows as an empty line, not a hidden one.
            Text(
                modifier = Modifier
                    .padding(top = CircleTheme.spacings.space4x)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                text = address.simpleAddressFormatted.orEmpty(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyXsRegular,
            )
            // The horizontal padding is 0, so the divider spans the full inner width and splits
            // the address block from the contact block.
            Divider(
                modifier = Modifier.padding(
                    vertical = CircleTheme.spacings.space8x,
                    horizontal = 0.dp
                ),
                color = CircleTheme.colors.greyBorder,
                thickness = 1.dp
            )
            // Empty when either the customer or its fullName is null.
            Text(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight(),
                text = customer?.fullName.orEmpty(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyMdBold,
            )

            // Shows completeMobile and falls back to mobileNo only when completeMobile is null. A
            // non-null but empty completeMobile is shown as it is. If mobile itself is null, the
            // line is empty.
            Text(
                modifier = Modifier
                    .padding(top = CircleTheme.spacings.space4x)
                    .wrapContentWidth()
                    .wrapContentHeight(),
                text = address.mobile?.completeMobile
                    ?: address.mobile?.mobileNo.orEmpty(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyXsRegular,
            )
        }
    }
}
