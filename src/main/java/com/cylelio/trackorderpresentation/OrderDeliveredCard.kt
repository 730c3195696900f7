/*
 * Renders an order summary card: an order-number pill, a status line, an optional date line, and
 * either a delivered/cancelled icon or an animated step progress bar. The currentState string does
 * two jobs. It picks the progress step through an exact, case-sensitive match, and it decides
 * whether the date line is shown. isStepsProgressVisible chooses between the icon and the progress
 * bar, so exactly one of the two is drawn.
 */
package com.cylelio.trackorderpresentation

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

/**
 * isDelivered is read only when the progress bar is hidden, and onReOrderClick is accepted but
 * never invoked in this body.
 */
@Composable
fun OrderDeliveredCard(
    currentState: String,
    isDelivered: Boolean,
    isStepsProgressVisible: Boolean = false,
    orderStatus: String,
    dateTime: String,
    modifier: Modifier = Modifier,
    orderID: String?,
    onReOrderClick: () -> Unit
) {
    // Progress bar step for the current order state; unknown states start at the first step
    val currentAnimationStep =
        when (currentState) {
            "PLACED" -> {
                0
            }

            "PREPARING" -> {
                1
            }

            "OUT_FOR_DELIVERY" -> {
                2
            }


            "DELIVERED" -> {
                // For example, "OUT_FOR_DELIVERY" yields 2 and "DELIVERED" yields 3. "CANCELLED"
                // and lowercase variants like "delivered" match no branch and fall back to 0.
                3
            }

            else -> 0
        }
    // The caller's modifier is applied first, so the theme padding and fillMaxWidth are chained
    // after whatever the caller supplied.
    Card(
        modifier =
            modifier
                .padding(
                    horizontal = CircleTheme.spacings.space8x,
                    vertical = CircleTheme.spacings.space3x
                )
                .fillMaxWidth(),
        shape = CircleTheme.shapes.medium,
        border =
            BorderStroke(
                width = 1.dp,
                color = CircleTheme.colors.greyBorder
            ),
        elevation = 0.dp
    ) {
        Column(
            modifier =
                Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is drawn only in the compact layout; with progress visible it is replaced
            // by the bar at the bottom.
            if (!isStepsProgressVisible) {
                Icon(
                    painter =
                        if (isDelivered) {
                            painterResource(R.drawable.ic_order_delivered)
                        } else {
                            // Any false isDelivered shows the cancelled artwork, whatever
                            // currentState says.
                            painterResource(R.drawable.ic_order_cancelled)
                        },
                    contentDescription = null,
                    modifier = Modifier.padding(bottom = CircleTheme.spacings.space8x).wrapContentSize(),
                    tint = Color.Unspecified
                )
            }
            // A null orderID renders as just "Order #". The padding comes after background and
            // border, so it spaces the text inside the pill.
            Text(
                text = "Order #${orderID ?: ""}",
                modifier =
                    Modifier
                        .wrapContentWidth()
                        .wrapContentHeight()
                        .background(
                            color = CircleTheme.colors.greyBackground,
                            shape = RoundedCornerShape(CircleTheme.spacings.space8x)
                        )
                        .border(
                            width = 1.dp,
                            color = CircleTheme.colors.greyBorder,
                            shape = CircleTheme.shapes.large
                        )
                        .padding(
                            horizontal = CircleTheme.spacings.space6x,
                            vertical = CircleTheme.spacings.space4x
                        ),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdRegular
            )

            Text(
                text = orderStatus,
                modifier = Modifier.padding(top = CircleTheme.spacings.space6x).wrapContentWidth().wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Center,
                style = CircleTheme.newTypography.bodyMdRegular
            )
            // Only the exact string "CANCELLED" hides the date, so unknown states still show
            // dateTime.
            if (currentState != "CANCELLED") {
                Text(
                    text = dateTime,
                    modifier =
                        Modifier
                            .padding(top = CircleTheme.spacings.space6x)
                            .wrapContentWidth()
                            .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.newTypography.headingMd
                )
            }

            if (isStepsProgressVisible) {
                // Receives the 0 to 3 index computed at the top.
                AnimatedStepProgressBar(currentStep = currentAnimationStep)
            }
        }
    }
}
