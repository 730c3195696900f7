package com.cylelio.successpresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.toAmPm
import com.cylelio.trackorderpresentation.TrackOrderVM

/**
 * Stateless success screen: it reads order data from the state and hands dismissal and navigation
 * back to the caller through the two callbacks.
 */
@Composable
fun OrderConfirmationScreen(
    state:TrackOrderVM.ScreenState,
    referenceId: String,
    onDismiss:()->Unit,
    onViewOrderDetailsClick: () -> Unit
) {
    // Needed because the delivery window is built with getString inside a let block, and toAmPm
    // also takes a context.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(CircleTheme.spacings.space12x),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row (
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = CircleTheme.spacings.space10x),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ){
            // Color.Unspecified keeps the drawable's own colors instead of tinting it. Because
            // clickable comes before size, the tap area is the 36dp icon.
            Icon(
                painter = painterResource(id = R.drawable.ic_close_round),
                contentDescription = "Icon",
                modifier = Modifier
                    .clickable {
                        onDismiss()
                    }
                    .size(36.dp),
                tint = Color.Unspecified
            )
        }
            Spacer(modifier = Modifier.height(40.dp))

        Text(
            text = stringResource(id = R.string.order_Success_title),
            style = CircleTheme.newTypography.headingLg,
            color = CircleTheme.colors.primary,
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Start
        )
        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
        )
        // The delivery window appears only once orderDetails is present. The two times are joined
        // as "from-to", each formatted by toAmPm, and then placed into the delivering_between
        // string.
        state.orderDetails?.let { orderDetails ->
            val deliveringBetweenText =
                context.getString(
                    R.string.delivering_between,
                    "${orderDetails.deliveryinfo?.fromTime?.toAmPm(context)}-${
                        orderDetails.deliveryinfo?.toTime?.toAmPm(
                            context
                        )
                    }"
                )

            Text(
                text = deliveringBetweenText,
                style = CircleTheme.newTypography.headingSm,
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                modifier = Modifier.fillMaxWidth()
            )
        }

        Spacer(
            modifier = Modifier
                .height(CircleTheme.spacings.space8x)
        )
        Text(
            text = stringResource(id = R.string.kick_back_and_relax),
            modifier = Modifier.fillMaxWidth(),
            style = CircleTheme.newTypography.bodyMdRegular,
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start
        )

        Spacer(
            modifier = Modifier
                .height(80.dp)
        )
        // Fixed 221x229dp, so the illustration keeps the same size on any screen width.
        Image(
            modifier = Modifier
                .height(229.dp)
                .width(221.dp),
            painter = painterResource(id = R.drawable.ic_high_five),
            contentDescription = "High Five"
        )
        Spacer(
            modifier = Modifier
                .height(80.dp)
        )
        // Zero elevation with a 1dp grey border makes the card outlined, with no shadow.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = CircleTheme.shapes.medium,
            border = BorderStroke(width = 1.dp, color = CircleTheme.colors.greyBorder),
            elevation = 0.dp
        ) {
            Column(
                modifier = Modifier
                    .padding(CircleTheme.spacings.space10x)
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.Start, // Aligns content to the start
            ) {
                // With no delivery address, the "delivering to" line is left out, but the spacer
                // below is still drawn.
                state.orderDetails?.purchaseOrder?.shipment?.deliveryAddress.let { address->
                    if (address != null) {
                        Text(
                            text = stringResource(R.string.delivering_to) + " "+ "${address.addressName}"+"-"+"${address.city?.name}",
                            modifier = Modifier.fillMaxWidth(),
                            style = CircleTheme.newTypography.headingSm,
                            color = CircleTheme.colors.black,
                            textAlign = TextAlign.Start
                        )
                    }
                }


                Spacer(
                    modifier = Modifier
                        .height(CircleTheme.spacings.space4x)
                )
                // The reference id is appended directly after the localized label.
                Text(
                    text = stringResource(R.string.order) + referenceId,
                    modifier = Modifier.fillMaxWidth(),
                    style = CircleTheme.newTypography.bodyMdRegular,
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start
                )
                Spacer(
                    modifier = Modifier
                        .height(CircleTheme.spacings.space8x)
                )
                // A 22dp corner on a 44dp-high button is half its height, which gives fully
                // rounded ends. The single line with ellipsis keeps long labels from growing past
                // that fixed height. Button content is laid out in a row, so the Spacer's 8dp
                // start padding becomes the horizontal gap between the label and the arrow.
                Button(
                    onClick = onViewOrderDetailsClick,
                    modifier = Modifier.height(44.dp),
                    shape = RoundedCornerShape(22.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = CircleTheme.colors.greyBackgroundBtn),
                    elevation = ButtonDefaults.elevation(
                        defaultElevation = 0.dp
                    ),
                    content = {
                        Text(
                            text = stringResource(R.string.view_order_details),
                            color = CircleTheme.colors.black,
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = CircleTheme.newTypography.headingMd
                        )
                        Spacer(modifier = Modifier.padding(start = 8.dp))
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
                            contentDescription = null,
                            tint = Color.Black,
                        )
                    },
                )
            }
        }
        }
    }
