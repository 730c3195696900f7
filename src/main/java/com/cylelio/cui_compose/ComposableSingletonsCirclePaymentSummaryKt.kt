/*
 * Renders two identical payment summaries stacked in a column, separated by a space10x gap. Each
 * summary has a white background, a localized title, the KWD currency and fixed sample amounts.
 * Both read the title from string resources and the context from LocalContext. The lambda must
 * therefore run inside a composition that supplies resources and a context.
 */
package com.cylelio.cui_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R

@Suppress("ktlint")
object ComposableSingletonsCirclePaymentSummaryKt {
    /**
     * The lambda is stored once, but both Props objects are rebuilt from scratch each time its
     * body composes.
     */
    internal val lambda_1: @Composable () -> Unit = {
        Column {
            // All amounts are literals: total is passed in as 20.0 and is not computed
            // here from subtotal 100.0, discount 30.0, delivery fee 12.0 or coupon 12.0.
            // LocalContext.current is read during composition.
            CirclePaymentSummary(
                CirclePaymentSummary.Props(
                    modifier = Modifier.background(color = CircleTheme.colors.white),
                    title = stringResource(R.string.payment_summary_new),
                    currency = "KWD",
                    info = CirclePaymentSummary.Props.Info(
                        subTotal = 100.0,
                        total = 20.0,
                        couponDiscount = CirclePaymentSummary.Props.PaymentSummaryCouponDiscount(
                            coupon = "Coupon",
                            discount = 12.0,
                        ),
                        deliveryFee = 12.0,
                        discount = 30.0,
                    ),
                    context = LocalContext.current,
                ),
            )
            // Column stacks its children from top to bottom, so this spacer is the only gap
            // between the two summaries. Without it the two white cards would sit directly against
            // each other.
            Spacer(
                modifier = Modifier.height(CircleTheme.spacings.space10x),
            )
            // The second summary repeats the first one's arguments exactly, so both render the
            // same title, currency and figures.
            CirclePaymentSummary(
                CirclePaymentSummary.Props(
                    modifier = Modifier.background(color = CircleTheme.colors.white),
                    title = stringResource(R.string.payment_summary_new),
                    currency = "KWD",
                    info = CirclePaymentSummary.Props.Info(
                        subTotal = 100.0,
                        total = 20.0,
                        couponDiscount = CirclePaymentSummary.Props.PaymentSummaryCouponDiscount(
                            coupon = "Coupon",
                            discount = 12.0,
                        ),
                        deliveryFee = 12.0,
                        discount = 30.0,
                    ),
                    context = LocalContext.current,
                ),
            )
        }
    }
}
