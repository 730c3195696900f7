/*
 * Renders a split-payment summary: a thin black vertical bar on the left, beside two rows that
 * each pair a label with a formatted amount. The first row shows circleWalletAmount under a fixed
 * string resource, and the second shows remainingAmount under a label built from extraPaymentName.
 * Both amounts go through formatPrice with the same context and currency. Both rows are always
 * drawn, and no amount is checked for zero or sign.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice

/**
 * The caller supplies the context and currency used for formatting both amounts.
 */
@Composable
fun CheckoutPaymentSummaryExtra(
    modifier: Modifier = Modifier,
    circleWalletAmount: Double,
    remainingAmount: Double,
    extraPaymentName: String,
    context: Context,
    currency: String
){
    // IntrinsicSize.Max makes the row only as tall as its tallest child, so the bar below can
    // stretch to the column's height instead of to all the height it is offered.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This 2dp spacer is the vertical bar, and fillMaxHeight relies on the row's intrinsic
        // height to match the text column.
        Spacer(
            modifier = Modifier
                .width(2.dp)
                .fillMaxHeight()
                .background(CircleTheme.colors.black)
        )
        // A gap keeps the text clear of the bar.
        Spacer(modifier = Modifier.width(CircleTheme.spacings.space3x))
        // The weight gives the column all the width left after the bar and the gap.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f, true),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A small top inset stops the first line from sitting flush with the top of the bar.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space1x))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weighted label takes the free width, which pushes the amount to the right
                // edge whatever the label's length.
                Text(
                    text = stringResource(id = R.string.pay_by_circle_pay),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                        .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.newTypography.bodyMdRegular
                )
                // The amount wraps to its own width, so a long label is squeezed before the price
                // is.
                Text(
                    text = formatPrice(
                        circleWalletAmount,
                        context,
                        currency
                    ),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.End,
                    style = CircleTheme.newTypography.bodyMdRegular
                )
            }
            // The larger gap separates the wallet share from the remaining share.
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space5x))
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // extraPaymentName is passed as the format argument of the pay_by string.
                Text(
                    text = stringResource(R.string.pay_by, extraPaymentName),
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f, true)
                        .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.newTypography.bodyMdRegular
                )
                // This row formats remainingAmount with the same context and currency as the
                // wallet amount, so both figures share one style.
                Text(
                    text = formatPrice(
                        remainingAmount,
                        context,
                        currency
                    ),
                    modifier = Modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.End,
                    style = CircleTheme.newTypography.bodyMdRegular
                )
            }
        }
    }
}
