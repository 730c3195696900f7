/*
 * Maps the checkout view state onto PaymentTypes, reading the payment types, wallet credit,
 * wallet-used and remaining amounts, the add-new-card flag and the currency from the state, while
 * the four user callbacks pass through unchanged.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.orZero
import com.cylelio.models.creditcard.CircleSavedCard
import com.cylelio.models.payment.PaymentType

/**
 * Each callback is passed straight to PaymentTypes, and this item keeps no selection state
 * itself.
 */
@Composable
fun PaymentTypesItem(
    state: CheckoutViewModel.ViewState,
    onWalletChanged: (Boolean) -> Unit,
    onPaymentClick: (PaymentType) -> Unit,
    onAddAnewCard: () -> Unit,
    onSavedCardSelected: (CircleSavedCard) -> Unit,
    context: Context
) {
        val modifier = Modifier.padding(
            start = CircleTheme.spacings.space7x,
            end = CircleTheme.spacings.space7x,
        )
        // allCostIsCovered holds only when the cart has a total, the wallet is in use and the
        // state offers no payment types.
        PaymentTypes(
            modifier = modifier,
            availablePaymentTypes = state.paymentTypes,
            circleCredit = state.circleCredit,
            circlePayAmount = state.cart?.cart?.paymentSummary?.walletUsedAmount,
            // Total left after the wallet deduction, only while the wallet is used and not refreshing
            remainingAmountToPay = when {
                // With useWallet true and refreshing false, a totalAfterWalletDeduction of 12.5
                // passes through as 12.5; with the wallet off, or while refreshing, the value is
                // 0.0 whatever the summary holds.
                state.useWallet && !state.refreshing -> state.cart?.cart?.paymentSummary?.totalAfterWalletDeduction.orZero()
                else -> 0.0
            },
            allCostIsCovered = state.cart?.cart?.paymentSummary?.total != null && state.useWallet && state.paymentTypes.isEmpty(),
            addNewCardSelected = state.addNewCard,
            onWalletCheck = onWalletChanged,
            onPaymentClick = onPaymentClick,
            onAddAnewCard = onAddAnewCard,
            onSavedCardSelected = onSavedCardSelected,
            currency = state.currency,
            context = context
        )
}
