/*
 * Renders a bordered card with an order's payment breakdown. The first part is a price summary
 * built from cart totals and the order's own discount and shipping. The second part shows wallet
 * and KNET amounts taken from the order's effective payment method. Both `model` and `info` may be
 * null, and every nullable value falls back through `orZero`, `false`, an empty string or an empty
 * list. This lets the card render with partial data.
 */
package com.cylelio.trackorderpresentation

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.cylelio.checkoutpresentation.CircleWalletPaymentSummaryExtra
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero
import com.cylelio.cui_compose.CirclePaymentSummary
import com.cylelio.models.orders.CartTotalInfo
import com.cylelio.models.orders.OrderDetailsModel

/**
 * Values come from two sources: subtotal, coupon discount and total are read from `info`, while
 * the order discount, shipping, free delivery flag, grand total and all payment-method data are
 * read from `model`.
 */
@Composable
fun OrderPaymentSummaryCard(
    model: OrderDetailsModel?,
    info: CartTotalInfo?,
    modifier: Modifier,
    currency: String,
) {
    // The context is read once here and then handed to both child summary components.
    val context = LocalContext.current

    // Kept in a local because it is used for the card's vertical padding.
    val space3x = CircleTheme.spacings.space3x

    Card(
        modifier =
            modifier
                .padding(horizontal = CircleTheme.spacings.space8x, vertical = space3x)
                .fillMaxWidth(),
        shape = CircleTheme.shapes.medium,
        border = BorderStroke(1.dp, CircleTheme.colors.greyBorder),
        elevation = 0.dp,
    ) {
        Column(
            modifier =
                Modifier
                    .padding(bottom = CircleTheme.spacings.space10x)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Read once so that `let` builds the coupon discount row only when the order has a
            // discount; otherwise null is passed and no coupon object is created.
            val discount = model?.discount
            CirclePaymentSummary(
                CirclePaymentSummary.Props(
                    Modifier
                        .padding(top = CircleTheme.spacings.space1x)
                        .background(CircleTheme.colors.white)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    stringResource(id = R.string.price_summary),
                    currency,
                    CirclePaymentSummary.Props.Info(
                        info?.subtotal.orZero(),
                        info?.couponDiscount?.value.orZero(),
                        discount?.let {
                            CirclePaymentSummary.Props.PaymentSummaryCouponDiscount(it.code, it.value)
                        },
                        model?.shippingFees.orZero(),
                        model?.freeDelivery ?: false,
                        info?.total.orZero(),
                        0.0,
                    ),
                    context,
                    false,
                ),
            ) {}
            // Nullable Boolean: it is null when any link in the payment chain is null, which is
            // why it is compared with `true` below rather than used directly.
            val isKnetPayment = model?.purchaseOrder?.effectivePayment?.paymentMethodType?.contains("KNET_PAYMENT")

            // Wallet and KNET amounts are the grand total when that payment method was used, otherwise zero
            CircleWalletPaymentSummaryExtra(
                Modifier.padding(start = CircleTheme.spacings.space8x, end = CircleTheme.spacings.space8x),
                if (model?.purchaseOrder?.effectivePayment?.paymentMethodType?.contains("CUSTOMER_WALLET") == true) {
                    // Example: a wallet payment with a grand total of 12.5 yields a wallet amount
                    // of 12.5 and a KNET amount of 0.0.
                    model?.grandTotal.orZero()
                } else {
                    0.0
                },
                if (isKnetPayment == true) {
                    model?.grandTotal.orZero()
                } else {
                    0.0
                },
                model?.purchaseOrder?.effectivePayment?.paymentMethodLocalizedLabel ?: "",
                context,
                currency,
                model?.grandTotal.orZero(),
                model?.purchaseOrder?.effectivePayment?.paymentMethodLocalizedLabel,
                model?.purchaseOrder?.paymentSummaries ?: emptyList(),
            )
        }
    }
}
