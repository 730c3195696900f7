package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.utils.orZero
import com.cylelio.models.creditcard.CircleSavedCard
import com.cylelio.models.payment.PaymentType

/**
 * Each callback is passed straight to PaymentTypes, and this class keeps no selection state
 * itself.
 */
class PaymentTypesItem(
    private val state: CheckoutViewModel.ViewState,
    private val onWalletChanged: (Boolean) -> Unit,
    private val onPaymentClick: (PaymentType) -> Unit,
    private val onAddAnewCard: () -> Unit,
    private val onSavedCardSelected: (CircleSavedCard) -> Unit,
    private val context: Context
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        val modifier = Modifier.padding(
            start = CircleTheme.spacings.space7x,
            end = CircleTheme.spacings.space7x,
        )
        // Wallet-only needs a known total, the wallet switched on and an empty payment type list,
        // so any listed payment type makes it false.
        PaymentTypes(
            modifier = modifier,
            paymentTypes = state.paymentTypes,
            circleCredit = state.circleCredit,
            creditAmount = state.cart?.cart?.paymentSummary?.walletUsedAmount,
            // Total left after the wallet deduction, only while the wallet is used and not refreshing
            creditBalance = when {
                state.useWallet && !state.refreshing -> state.cart?.cart?.paymentSummary?.totalAfterWalletDeduction.orZero()
                else -> 0.0
            },
            payWithWalletOnly = state.cart?.cart?.paymentSummary?.total != null && state.useWallet && state.paymentTypes.isEmpty(),
            addNewCard = state.addNewCard,
            onWalletChanged = onWalletChanged,
            onPaymentClick = onPaymentClick,
            onAddAnewCard = onAddAnewCard,
            onCardSelected = onSavedCardSelected,
            currency = state.currency,
            context = context
        )
    }
}
