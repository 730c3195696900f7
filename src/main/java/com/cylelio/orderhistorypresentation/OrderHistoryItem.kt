/*
 * Draws one entry of an order history list: a full-width white row holding a bordered card with a
 * status chip, the delivery day and a time window, plus a trailing icon. Tapping anywhere in the
 * row hands the order's reference number to the caller's callback. OrderHistoryItem picks the
 * chip's label and tint from the order status and delegates its drawing to StatusChip. Nothing is
 * remembered between compositions; every value is read straight from the given StoreOrder.
 */
package com.cylelio.orderhistorypresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.dateToReadableDay
import com.cylelio.cui.utils.toAmPm
import com.cylelio.models.orders.StoreOrder

@Composable
fun OrderHistoryItem(
    modifier: Modifier = Modifier,
    storeOrder: StoreOrder,
    onOrderClicked: (String) -> Unit,
) {
    // The context is read here because toAmPm needs it below, and LocalContext can only be read
    // during composition.
    val context = LocalContext.current
    // Held in a local because it is used for the row's vertical padding.
    val space4x = CircleTheme.spacings.space4x
    // IntrinsicSize.Max fixes the row height to its tallest child's intrinsic height, so the
    // fillMaxHeight box and icon further down get a bounded height to fill.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max)
            .background(CircleTheme.colors.white)
            .clickable {
                // Because clickable comes before padding in the chain, the padded margin around
                // the card is part of the tap area too.
                onOrderClicked(storeOrder.referenceNumber)
            }
            .padding(horizontal = CircleTheme.spacings.space8x, vertical = space4x),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The card's corners reuse the medium theme shape with its corner size replaced by
        // space6x; the border is one dp of greyBorder.
        Card(
            modifier = Modifier.fillMaxWidth().wrapContentHeight(),
            shape = CircleTheme.shapes.medium.copy(CornerSize(CircleTheme.spacings.space6x)),
            border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
            elevation = 1.dp
        ) {
            // Content is padded by space8x inside the card, so the chip and texts sit inset from
            // the border.
            Column(
                modifier = Modifier
                    .padding(CircleTheme.spacings.space8x)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f, fill = true),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A null status, or any value other than the four listed strings, falls to the
                // else branch and shows the "being prepared" label. Matching is exact and
                // case-sensitive. The SUBMITTED, ARRIVED_TO_CUSTOMER and else branches share one
                // background color, so only delivered and cancelled orders get a distinct tint.
                when(storeOrder.status?.value) {
                    "DELIVERED" -> StatusChip(
                        stringResource(id = R.string.delivered_new),
                        Color(0xFFE5F3E6)
                    )

                    "SUBMITTED" -> StatusChip(
                        stringResource(id = R.string.placed),
                        Color(0xFFF7FDC6)
                    )

                    "CANCELLED" -> StatusChip(
                        stringResource(id = R.string.canceled),
                        Color(0xFFFDE6E6)
                    )

                    "ARRIVED_TO_CUSTOMER" -> StatusChip(
                        stringResource(id = R.string.out_for_delivery),
                        Color(0xFFF7FDC6)
                    )

                    else -> StatusChip(
                        stringResource(id = R.string.being_prepared),
                        Color(0xFFF7FDC6)
                    )
                }
                // If deliveryinfo or its date is null, the line renders as an empty string but
                // keeps its top padding.
                Text(
                    text = storeOrder.deliveryinfo?.date?.dateToReadableDay() ?: "",
                    modifier = Modifier
                        .padding(top = CircleTheme.spacings.space8x)
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.newTypography.headingSm,
                )
                // The two ends are joined as "from - to"; a missing end is left empty.
                Text(
                    text = storeOrder.deliveryinfo?.fromTime?.toAmPm(context).orEmpty() + " - " + storeOrder.deliveryinfo?.toTime?.toAmPm(context).orEmpty(),
                    modifier = Modifier
                        .padding(top = CircleTheme.spacings.space4x)
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.greyText,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.newTypography.bodySmRegular,
                )
            }
            // Filling the height and aligning CenterEnd places the icon at the end edge, centered
            // vertically.
            Box(modifier = Modifier.fillMaxHeight(), contentAlignment = Alignment.CenterEnd) {
                // The empty contentDescription gives the icon no spoken label.
                Icon(
                    painter = painterResource(id = R.drawable.see_all_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .padding(end = CircleTheme.spacings.space5x)
                        .width(24.dp)
                        .fillMaxHeight()
                )
            }
        }
    }
}

/**
 * Renders a label as a pill: the text sits on a tinted background with 16 dp corners.
 */
@Composable
fun StatusChip(status: String, backgroundColor: Color) {
    // The background is applied before padding, so the tint covers the horizontal and vertical
    // padding around the text as well.
    Text(
        text = status,
        modifier = Modifier
            .wrapContentSize()
            .background(
                backgroundColor, shape = CircleTheme.shapes.medium.copy(
                    CornerSize(16.dp)
                )
            )
            .padding(horizontal = CircleTheme.spacings.space5x, vertical = 5.dp),
        color = CircleTheme.colors.black,
        textAlign = TextAlign.Center,
        style = CircleTheme.newTypography.bodyMdRegular,
    )
}
