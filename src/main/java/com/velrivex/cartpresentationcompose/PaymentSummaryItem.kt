/*
 * Returns a composable lazy item that renders the cart's payment summary card from viewState. The
 * card's bottom sheet callback is a CartScreenFreeDeliveryToggle that shares the same cartVM and
 * the two flags. Each field is read from viewState.value inside the lambda, so each recomposition
 * shows the current cart. The numeric fields go through orZero when the cart or summary may be
 * missing.
 */
package com.velrivex.cartpresentationcompose

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero
import com.cylelio.cui_compose.CirclePaymentSummary

/**
 * Only builds the lambda; viewState is not read until Compose runs it in the item scope.
 * showFreeDeliveryFee is false when the cart, the summary or freeDelivery is null, and
 * saleDiscount is passed on as it stands, null included. For example, a cart with no summary gives
 * a null total, a null coupon, and subTotal and deliveryFee passed through orZero.
 */
internal fun PaymentSummaryItem(
    context: Context,
    viewState: State<CartVM.ViewState>,
    cartVM: CartVM,
    freeDeliveryEnabled: MutableState<Boolean>,
    deliveryBsState: MutableState<Boolean>,
): @Composable LazyItemScope.() -> Unit = {
        val couponDiscount = viewState.value.cart?.paymentSummary?.couponDiscount
        CirclePaymentSummary(
            props = CirclePaymentSummary.Props(
                modifier = Modifier
                    .padding(top = CircleTheme.spacings.space1x)
                    .background(CircleTheme.colors.white)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                title = stringResource(id = R.string.payment_summary_new),
                currency = viewState.value.currency,
                info = CirclePaymentSummary.Props.Info(
                    subTotal = viewState.value.cart?.paymentSummary?.subTotal.orZero(),
                    discount = viewState.value.cart?.paymentSummary?.saleDiscount,
                    couponDiscount = couponDiscount?.let {
                        // A coupon entry is built from the code and value only when couponDiscount
                        // is non-null; otherwise null is passed.
                        CirclePaymentSummary.Props.PaymentSummaryCouponDiscount(
                            it.code,
                            it.value
                        )
                    },
                    deliveryFee = viewState.value.cart?.paymentSummary?.deliveryFees.orZero(),
                    showFreeDeliveryFee = viewState.value.cart?.paymentSummary?.freeDelivery ?: false,
                    // Stays null when there is no payment summary at all
                    total = viewState.value.cart?.paymentSummary?.let { it.total.orZero() },
                    freeDeliveryThresholdRemaining = viewState.value.cart?.freeDeliveryThresholdRemaining.orZero()
                ),
                context = context
            ),
            onOpenDeliveryBottomSheet = CartScreenFreeDeliveryToggle(
                cartVM = cartVM,
                deliveryBsState = deliveryBsState,
                freeDeliveryEnabled = freeDeliveryEnabled
            )
        )
}
