package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.ExperimentalFoundationApi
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
 * not read here; they are only handed on to PaymentSummaryAction.
 */
class CirclePaymentSummaryItem(
    private val state: CheckoutViewModel.ViewState,
    private val context: Context,
    private val checkoutViewModel: CheckoutViewModel,
    private val freeDeliveryEnabled: MutableState<Boolean>,
    private val deliveryBsState: MutableState<Boolean>
) {
    /**
     * Opt-in is required because animateItemPlacement is an experimental foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    fun LazyItemScope.Content() {

        val couponDiscount =
            state.cart.cart.paymentSummary?.couponDiscount
        CirclePaymentSummary(
            CirclePaymentSummary.Props(
                modifier = Modifier
                    .animateItemPlacement()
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
                    state.cart.cart.paymentSummary?.subTotal.orZero(),
                    state.cart.cart.paymentSummary?.saleDiscount,
                    couponDiscount?.let {
                        // Built only when the cart has a coupon discount; with no coupon the info
                        // gets null instead.
                        CirclePaymentSummary.Props.PaymentSummaryCouponDiscount(
                            coupon = it.code,
                            discount = it.value
                        )
                    },
                    state.cart.cart.paymentSummary?.deliveryFees.orZero(),
                    state.cart.cart.paymentSummary?.freeDelivery
                        ?: false,
                    state.cart.cart.paymentSummary?.total
                        ?.orZero(),
                    11.0
                ),
                context = context
            ),
            onOpenDeliveryBottomSheet =
            PaymentSummaryAction(
                checkoutViewModel,
                freeDeliveryEnabled,
                deliveryBsState
            )
        )
    }
}
