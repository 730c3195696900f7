/*
 * Builds the checkout payment section in Compose. It shows the wallet credit row, then a line
 * about the wallet's coverage, then the list of payment methods. It keeps no state of its own:
 * amounts and flags come in as parameters, and user actions go back out through callbacks. Each
 * payment type is sent to either the card entry or the plain entry according to its isCreditCard
 * flag. The coverage line picks between a "pay remaining" amount and a fully-paid check mark, or
 * shows nothing.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice
import com.cylelio.cui.utils.orZero
import com.cylelio.models.checkout.Wallet
import com.cylelio.models.creditcard.CircleSavedCard
import com.cylelio.models.payment.PaymentType

/**
 * The caller owns all selection state. The same addNewCardSelected flag goes to every credit card
 * entry, so each card entry reflects one shared choice.
 */
@Composable
fun PaymentTypes(
    modifier: Modifier = Modifier,
    availablePaymentTypes: List<PaymentType>,
    circleCredit: Wallet,
    circlePayAmount: Double?,
    remainingAmountToPay: Double?,
    allCostIsCovered: Boolean,
    addNewCardSelected: Boolean,
    onWalletCheck: (Boolean) -> Unit,
    onPaymentClick: (PaymentType) -> Unit,
    onAddAnewCard: () -> Unit,
    onSavedCardSelected: (CircleSavedCard) -> Unit,
    currency: String,
    context: Context,
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        CirclePay(
            modifier = Modifier,
            circleCredit = circleCredit,
            circlePayAmount = circlePayAmount,
            onWalletCheck = onWalletCheck,
            currency = currency,
            context = context
        )
        WalletUsed(
            modifier = Modifier,
            remainingAmountToPay = remainingAmountToPay,
            context = context,
            currency = currency,
            allCostIsCovered = allCostIsCovered
        )

        // When the list is empty, nothing follows the wallet status, not even the leading gap.
        if (availablePaymentTypes.isNotEmpty()) {
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))

            // The index is used only to place spacers between entries. With three types, indexes 0
            // and 1 get a spacer and index 2 does not, giving two gaps plus the one above the
            // list.
            availablePaymentTypes.forEachIndexed { index, paymentType ->

                when (paymentType.isCreditCard) {
                    true -> {
                        // Saved card picks are forwarded unchanged to the caller's callback.
                        CreditCardMethod(
                            modifier = Modifier,
                            addNewCardSelected = addNewCardSelected,
                            paymentMethod = paymentType,
                            onAddAnewCard = onAddAnewCard,
                            onSavedCardSelected = { savedCard ->
                                onSavedCardSelected.invoke(savedCard)
                            }
                        )
                    }
                    // The lambda captures this iteration's paymentType, so a tap reports the entry
                    // that was tapped rather than a later one.
                    false -> NormalPaymentMethod(
                        modifier = Modifier,
                        paymentMethod = paymentType,
                        onPaymentClick = { onPaymentClick.invoke(paymentType) }
                    )
                }

                if (index < availablePaymentTypes.size - 1) {
                    Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))
                }

            }

        }

    }
}

/**
 * Shows at most one message. If the remaining amount is null or not above zero and the cost is not
 * covered, neither branch matches and nothing is drawn, including the spacer.
 */
@Composable
private fun WalletUsed(
    modifier: Modifier,
    remainingAmountToPay: Double?,
    context: Context,
    currency: String,
    allCostIsCovered: Boolean
) {
    when {
        // Branch order matters because `when` takes the first match. For example, remaining 12.5
        // with allCostIsCovered false shows the pay-remaining text. Remaining 12.5 with
        // allCostIsCovered true falls through to the fully-paid branch.
        remainingAmountToPay != null && remainingAmountToPay > 0 && !allCostIsCovered -> {

            Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))
            Text(
                modifier = modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                text = stringResource(
                    R.string.pay_remaining,
                    formatPrice(remainingAmountToPay.orZero(), context, currency),
                ),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.headingSm,
            )
        }

        // Reached only when the first branch failed, so full coverage wins whenever it is set.
        allCostIsCovered -> {

            Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))

            // check mark icon & success message
            Row(
                modifier = modifier
                    .fillMaxWidth()
                    .height(IntrinsicSize.Min),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Color.Unspecified applies no tint, so the drawable keeps its own colours.
                Icon(
                    painter = painterResource(id = R.drawable.checkmark),
                    contentDescription = "check mark",
                    modifier = Modifier.size(16.dp),
                    tint = Color.Unspecified,
                )
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space4x))
                // The text fills the width left after the 16dp icon and the spacer, and the top
                // padding shifts it down slightly within the row.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .padding(top = CircleTheme.spacings.space2x),
                    text = stringResource(R.string.order_is_fully_paid_by_circle_pay),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Start,
                    style = CircleTheme.newTypography.bodyMdRegular
                )
            }
        }
    }
}
