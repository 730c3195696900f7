/*
 * Builds the minimum-order section inside an animated visibility block. It derives discount, total
 * and progress figures from the cart view state, then draws a divider, the MinOrder content and a
 * spacer unless the hiding condition holds. Every value is read through cartViewState(viewState)
 * during composition, so a new view state recomputes all of them. The coroutine scope and both
 * MutableState flags are not read here; they are only handed to FreeDeliveryAction, which goes to
 * MinOrder.
 */
package com.velrivex.cartpresentationcompose

import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.orZero
import kotlinx.coroutines.CoroutineScope

@Composable
internal fun AnimatedVisibilityScope.MinOrderAnimatedContent(
    viewState: State<CartVM.ViewState>,
    context: Context,
    coroutineScope: CoroutineScope,
    cartVM: CartVM,
    freeDeliveryEnabled: MutableState<Boolean>,
    deliveryBsState: MutableState<Boolean>,
) {
    val deliveryFees = cartViewState(viewState).cart?.paymentSummary?.deliveryFees.orZero()
    val couponDiscount =
        cartViewState(viewState).cart?.paymentSummary?.couponDiscount?.value.orZero()
    // The discount sums delivery fees, the coupon discount value and the sale discount, so 2.0 +
    // 5.0 + 3.0 gives 10.0. Any non-zero sum keeps the section visible even when delivery is free.
    val discount = deliveryFees + couponDiscount +
        cartViewState(viewState)
            .cart?.paymentSummary?.saleDiscount.orZero()

    // The total adds the remaining free-delivery amount to the payment total, which makes it the
    // denominator for progress below.
    val total = cartViewState(viewState).cart?.paymentSummary?.total.orZero() +
        cartViewState(viewState).cart?.freeDeliveryThresholdRemaining.orZero()
    val freeDeliveryThresholdRemaining =
        cartViewState(viewState).cart?.freeDeliveryThresholdRemaining.orZero()

    // Progress is the share of the total already covered. A total of 40.0 with 10.0 remaining
    // gives 1 - 0.25 = 0.75. A zero total gives 1f, so the bar never divides by zero.
    val progress = if (total == 0.0) 1f else 1 - (freeDeliveryThresholdRemaining / total).toFloat()
    // Hidden when there is no minimum-order data, or when delivery is free, there is no discount
    // and the minimum order is complete
    if (cartViewState(viewState).monOrder != null && (
        cartViewState(viewState).cart?.paymentSummary?.freeDelivery != true
        || discount != 0.0
        || cartViewState(viewState).monOrder?.amountNeededToComplete != 0.0)
    ) {
        // The monOrder!! below relies on the non-null check in the enclosing condition, which
        // reads the same view state.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                Divider(
                    color = CircleTheme.colors.greyBorder,
                    thickness = 1.dp
                )

                val paddingNormal = CircleTheme.spacings.space8x
                MinOrder(
                    Modifier
                        .padding(
                            start = paddingNormal,
                            top = paddingNormal,
                            end = paddingNormal,
                        )
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    cartViewState(viewState).monOrder!!,
                    context,
                    cartViewState(viewState).currency,
                    freeDeliveryThresholdRemaining,
                    discount,
                    cartViewState(viewState).cart?.paymentSummary?.freeDelivery,
                    progress,
                    0,
                    FreeDeliveryAction(
                        coroutineScope,
                        cartVM,
                        freeDeliveryEnabled,
                        deliveryBsState
                    )
                )

                Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))
            }
        )
    }
}
