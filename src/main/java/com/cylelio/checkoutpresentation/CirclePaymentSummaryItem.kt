/*
 * Turns the cart's payment summary in the view state into CirclePaymentSummary props: subtotal,
 * sale and coupon discounts, delivery fees, the free-delivery flag and the total. It also wires
 * the delivery bottom sheet callback, and the props are rebuilt from the nested nullable cart
 * chain on every recomposition.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero
import com.cylelio.cui_compose.CirclePaymentSummary

/**
 * Renders the checkout payment summary from one ViewState snapshot. The two MutableState flags are
 * not read here; they are only handed on to CheckoutContentFreeDeliveryToggle.
 */
@Composable
fun LazyItemScope.CirclePaymentSummaryItem(
    state: CheckoutViewModel.ViewState,
    context: Context,
    checkoutViewModel: CheckoutViewModel,
    freeDeliveryEnabled: MutableState<Boolean>,
    deliveryBsState: MutableState<Boolean>
) {

        // Read into a local so the nullable coupon can be mapped with let below; when there is no
        // coupon, Info receives null in that position.
        val couponDiscount =
            state.cart?.cart?.paymentSummary?.couponDiscount
        // Info takes positional arguments: subtotal, delivery fees and total go through orZero,
        // and freeDelivery falls back to false, while saleDiscount and the coupon may stay null.
        // Null fade specs on animateItem leave only the placement animation.
        // CheckoutContentFreeDeliveryToggle is called during composition, again on each
        // recomposition, and its result becomes the bottom sheet callback.
        CirclePaymentSummary(
            CirclePaymentSummary.Props(
                modifier = Modifier
                    .animateItem(fadeInSpec = null, fadeOutSpec = null)
                    .background(CircleTheme.colors.white)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space1x,
                        end = CircleTheme.spacings.space1x
                    ),
                title = stringResource(R.string.payment_summary_new),
                currency = state.currency,
                info =
                CirclePaymentSummary.Props.Info(
                    state.cart?.cart?.paymentSummary?.subTotal.orZero(),
                    state.cart?.cart?.paymentSummary?.saleDiscount,
                    couponDiscount?.let {
                        CirclePaymentSummary.Props.PaymentSummaryCouponDiscount(
                            coupon = it.code,
                            discount = it.value
                        )
                    },
                    state.cart?.cart?.paymentSummary?.deliveryFees.orZero(),
                    state.cart?.cart?.paymentSummary?.freeDelivery
                        ?: false,
                    state.cart?.cart?.paymentSummary?.total
                        .orZero(),
                    11.0
                ),
                context = context
            ),
            onOpenDeliveryBottomSheet =
            CheckoutContentFreeDeliveryToggle(
                checkoutViewModel,
                freeDeliveryEnabled,
                deliveryBsState
            )
        )
}
