/*
 * Draws a payment breakdown as a thin black vertical bar beside a column of payment rows, one row
 * per entry in paymentSummaries. Each row shows an icon fetched from the entry's asset URL, a "pay
 * by" label naming the payment method, and the entry's formatted amount when it has one. The label
 * uses the entry's localized method label, or the shared paymentType when that label is null. The
 * outer row takes its height from its contents, so the bar stretches to the full height of the
 * list.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice
import com.cylelio.models.orders.ExtraPaymentSummary

/**
 * The visible output depends only on paymentSummaries, paymentType, currency and context. Context
 * supplies the label string and is passed to formatPrice. An empty list draws only the bar and the
 * spacer next to it.
 */
@Composable
fun CircleWalletPaymentSummaryExtra(
    modifier: Modifier = Modifier,
    circleWalletAmount: Double,
    remainingAmount: Double,
    extraPaymentName: String,
    context: Context,
    currency: String,
    grandTotal: Double = 0.0,
    paymentType: String?,
    paymentSummaries: List<ExtraPaymentSummary>,
) {
    // IntrinsicSize.Max makes this row as tall as its tallest child's maximum intrinsic height.
    // That gives the bar's fillMaxHeight a bounded height that matches the summary column.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .height(intrinsicSize = IntrinsicSize.Max),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This 2dp box is the decorative side bar. It has no content of its own, so its height
        // comes only from the surrounding row.
        Box(
            modifier = Modifier
                .width(2.dp)
                .fillMaxHeight()
                .background(color = CircleTheme.colors.black),
        )
        Spacer(modifier = Modifier.width(width = CircleTheme.spacings.space2x))
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start,
        ) {
            // Entries are drawn in list order. The index is used only to decide spacing, so
            // duplicate entries simply appear twice.
            paymentSummaries.forEachIndexed { index, paymentSummary ->
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // The space4x gap goes above every entry except the first, so gaps appear
                        // only between rows. For three summaries, two spacers are added.
                        if (index != 0) {
                            Spacer(
                                modifier = Modifier.height(
                                    height = CircleTheme.spacings.space4x,
                                ),
                            )
                        }
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .wrapContentHeight(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The icon request uses the composition's own context. The context
                            // parameter is used for the strings instead.
                            val localContext = LocalContext.current
                            // Coil loads the icon asynchronously through the theme's shared image
                            // loader. The placeholder drawable shows while the image loads, with a
                            // crossfade to the image. A null contentDescription marks the icon as
                            // decorative for accessibility.
                            Image(
                                painter = rememberAsyncImagePainter(
                                    model = ImageRequest.Builder(context = localContext)
                                        .data(data = paymentSummary.assetDTO?.url)
                                        .placeholder(R.drawable.product_place_holder)
                                        .crossfade(enable = true)
                                        .build(),
                                    imageLoader = CircleTheme.imageLoader,
                                ),
                                contentDescription = null,
                                modifier = Modifier
                                    .width(36.dp)
                                    .height(24.dp),
                            )

                            Spacer(modifier = Modifier.width(CircleTheme.spacings.space2x))

                            // For example, if an entry has a null localized label and paymentType
                            // is "card", the row text is built from "card".
                            val paymentMethodName =
                                paymentSummary.paymentMethodLocalizedLabel ?: paymentType
                            // weight(1f) gives the label all the width left after the icon and the
                            // amount. This pushes the amount text to the end of the row.
                            Text(
                                text = context.getString(
                                    R.string.pay_by_payment_method,
                                    paymentMethodName,
                                ),
                                modifier = Modifier
                                    .weight(1f)
                                    .wrapContentHeight(),
                                color = CircleTheme.colors.black,
                                textAlign = TextAlign.Start,
                                style = CircleTheme.newTypography.bodyMdRegular,
                            )
                            // When amount is null, no price text is drawn and the weighted label
                            // fills the rest of the row.
                            paymentSummary.amount?.let {
                                Text(
                                    text = formatPrice(
                                        it,
                                        context = context,
                                        currency = currency,
                                    ),
                                    modifier = Modifier
                                        .wrapContentWidth()
                                        .wrapContentHeight(),
                                    color = CircleTheme.colors.black,
                                    textAlign = TextAlign.End,
                                    style = CircleTheme.newTypography.bodyMdRegular,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
