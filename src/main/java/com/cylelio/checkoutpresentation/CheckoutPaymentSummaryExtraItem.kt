/*
 * Shows the checkout payment method with the wallet split. The method name is chosen from the view
 * state, and the wallet-used and remaining amounts come from the cart's payment summary.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.orZero

@Composable
fun CheckoutPaymentSummaryExtraItem(
    state: CheckoutViewModel.ViewState,
    context: Context
) {
        // While a new card is being added, the credit card label wins over any selected type.
        // Otherwise the first selected type's friendlyName is used, giving an empty string when
        // nothing is selected or the name is null.
        val paymentMethod =
            if (state.addNewCard) {
                stringResource(R.string.credit_card)
            } else {
                state.paymentTypes
                    .firstOrNull { it.selected }
                    ?.friendlyName
                    .orEmpty()
            }
        CheckoutPaymentSummaryExtra(
            modifier =
            Modifier.padding(
                start = CircleTheme.spacings.space8x,
                end = CircleTheme.spacings.space8x
            ),
            circleWalletAmount = state.cart?.cart?.paymentSummary?.walletUsedAmount.orZero(),
            remainingAmount = state.cart?.cart?.paymentSummary?.totalAfterWalletDeduction.orZero(),
            extraPaymentName = paymentMethod,
            context = context,
            currency = state.currency
        )
}
