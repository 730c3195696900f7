/*
 * Builds the wallet screen in Jetpack Compose. WalletScreen reads view state from the view model,
 * shows a loader while loading, shows the wallet list once a wallet is present, and lays a
 * snackbar over everything for messages. WalletContent turns the wallet into a lazy list: a
 * summary item, a heading, then either an empty-state block or one entry per transaction group.
 * Header, TransactionGroup and TransactionItem format balances, dates and signed amounts through
 * shared helpers. The context and currency string they use are passed down from the screen rather
 * than read again in each one.
 */
package com.cylelio.walletpresentation

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Icon
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.cylelio.composetheme.theme.circletheme.CircleTheme
import com.cylelio.cui.R
import com.cylelio.cui.utils.formatPrice
import com.cylelio.cui.utils.orZero
import com.cylelio.cui.utils.convertDateFormat
import com.cylelio.cui.utils.dateToMonthYear
import com.cylelio.cui.utils.formatDateToDayMonthYear
import com.cylelio.cui_compose.CircleSnackBar
import com.cylelio.cui_compose.CuiLoader
import com.cylelio.walletservices.data.AboutToExpire
import com.cylelio.walletservices.data.Transaction
import com.cylelio.walletservices.data.TransactionGroup
import com.cylelio.walletservices.data.TransactionStatus
import com.cylelio.walletservices.data.WalletInformation

@Composable
fun WalletScreen(modifier: Modifier, walletVM: WalletVM) {
    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so the
    // state stops updating while the screen is in the background.
    val viewState by walletVM.viewState.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // remember keeps one host across recompositions. A new host on each pass would lose a snackbar
    // that is already showing.
    val snackBarHostState = remember { SnackbarHostState() }

    // The effect is keyed on the message text, so a new message cancels the running showSnackbar
    // and starts again with the new text. The blank check skips the cleared state.
    LaunchedEffect(viewState.message) {
        if (viewState.message.isNotBlank()) {
            snackBarHostState.showSnackbar(
                message = viewState.message,
                actionLabel = context.getString(R.string.cancel)
            )
            // showSnackbar suspends until the snackbar is dismissed or times out, so the reset
            // only runs afterwards. Clearing the message makes the key change back to blank, which
            // lets the same text trigger the effect again later.
            walletVM.resetMessage()
        }
    }

    Box(modifier = modifier.fillMaxSize()) {
        // Loading takes precedence over a present wallet. With no else branch, a state that is
        // neither loading nor holding a wallet leaves this box empty.
        when {
            viewState.loading -> {
                CuiLoader()
            }
            // A null currency reaches the formatting helpers as an empty string.
            viewState.wallet != null -> {
                WalletContent(
                    walletInformation = viewState.wallet!!,
                    currency = viewState.currency ?: "",
                    context = context
                )
            }
        }
    }

    // This box is declared after the content box, so the snackbar is drawn on top of the list,
    // pinned to the bottom centre. It uses a fresh Modifier, so the caller's modifier does not
    // affect it.
    Box(modifier = Modifier.fillMaxSize()) {
        CircleSnackBar(
            hostState = snackBarHostState,
            modifier = Modifier.align(Alignment.BottomCenter),
            backgroundColor = CircleTheme.colors.secondaryRed,
            onDismiss = { snackBarHostState.currentSnackbarData?.dismiss() }
        )
    }
}

/**
 * Lays out the wallet as one scrolling list. The number of entries is two fixed items plus either
 * one empty-state item or one item per transaction group.
 */
@Composable
fun WalletContent(
    modifier: Modifier = Modifier,
    walletInformation: WalletInformation,
    currency: String,
    context: Context
) {
    // The 100dp bottom padding leaves room below the last entry. spacedBy puts the same gap
    // between every pair of items, including between groups.
    LazyColumn(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        contentPadding = PaddingValues(bottom = 100.dp),
        verticalArrangement = Arrangement.spacedBy(CircleTheme.spacings.space7x)
    ) {
        item {
            WalletInformationItem(
                walletInformation = walletInformation,
                context = context,
                currency = currency
            )
        }
        // The heading is always shown, even when there are no transactions.
        item {
            Text(
                text = stringResource(R.string.recent_transaction_heading),
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(
                        start = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space5x
                    ),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.headingSm
            )
        }

        // A null list and an empty list both lead to the single empty-state item.
        if (walletInformation.transactionGroups.isNullOrEmpty()) {
            item {
                EmptyTransaction()
            }
        } else {
            // The item count equals the number of groups. Each item gets the whole wallet plus its
            // index `it` rather than the group itself; the `?: 0` only matters for a null list,
            // which the branch above already excludes.
            items(walletInformation.transactionGroups?.size ?: 0) {
                TransactionGroupsItem(
                    walletInformation,
                    context,
                    currency,
                    it,
                )
            }
        }
    }
}

/**
 * Draws the balance block on a beige background: a spaced icon, a caption, the formatted balance
 * in a large italic display font, and an optional expiry banner. A closing spacer follows in every
 * case.
 */
@Composable
fun Header(
    modifier: Modifier = Modifier,
    balance: Double,
    aboutToExpire: AboutToExpire?,
    context: Context,
    currency: String
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(CircleTheme.colors.tintsBeige),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(CircleTheme.spacings.space10x))

        Image(
            painter = painterResource(R.drawable.checkout_circle_pay_off),
            contentDescription = "",
            modifier = Modifier
                .height(36.dp)
                .width(48.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(CircleTheme.spacings.space6x))

        Text(
            text = stringResource(R.string.available_balance_header),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.bodyMdRegular
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(CircleTheme.spacings.space4x))

        // The balance is turned into display text by formatPrice, using the given context and
        // currency.
        Text(
            text = formatPrice(balance, context, currency),
            modifier = modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Center,
            style = CircleTheme.newTypography.displayLg.copy(fontFamily = FontFamily(Font(R.font.nexa_black_italic, FontWeight.Bold)))
        )

        // When aboutToExpire is null, both the banner and the spacer above it are left out. The
        // closing spacer below still renders.
        aboutToExpire?.let {
            Spacer(modifier = Modifier
                .fillMaxWidth()
                .height(CircleTheme.spacings.space5x))

            // Modifier order matters here. The rounded yellow background is applied before the
            // padding, so it covers the padded area around the icon and text.
            Row(
                modifier = Modifier
                    .wrapContentWidth()
                    .wrapContentHeight()
                    .background(CircleTheme.colors.tintYellow, shape = CircleTheme.shapes.medium)
                    .padding(
                        start = CircleTheme.spacings.space7x,
                        top = CircleTheme.spacings.space5x,
                        end = CircleTheme.spacings.space7x,
                        bottom = CircleTheme.spacings.space5x
                    ),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.info),
                    contentDescription = "",
                    modifier = Modifier.size(15.dp),
                    tint = CircleTheme.colors.black
                )
                Spacer(modifier = Modifier.width(CircleTheme.spacings.space2x))
                // When `on` is null, this is null and the second placeholder receives an empty
                // string.
                val formattedDate =
                    aboutToExpire.on?.formatDateToDayMonthYear()
                // The first placeholder gets the formatted amount about to expire and the second
                // gets the expiry date.
                Text(
                    text = stringResource(
                        R.string.circle_pay_expire_in,
                        formatPrice(aboutToExpire.amount.orZero(), context, currency),
                        formattedDate ?: ""
                    ),
                    modifier = modifier
                        .wrapContentWidth()
                        .wrapContentHeight(),
                    color = CircleTheme.colors.black,
                    textAlign = TextAlign.Center,
                    style = CircleTheme.typography.body2
                )
            }
        }
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(CircleTheme.spacings.space8x))
    }
}

/**
 * Shows the empty-transactions state as a start-aligned column: an icon, a title and a grey
 * explanatory message. The items are separated by equal space4x spacers.
 */
@Composable
fun EmptyTransaction(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(CircleTheme.spacings.space4x))

        Image(
            painter = painterResource(id = R.drawable.transaction),
            contentDescription = "",
            modifier = Modifier
                .height(32.dp)
                .width(40.dp),
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(CircleTheme.spacings.space4x))

        Text(
            text = stringResource(R.string.no_transactions_available),
            modifier = modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.typography.headingSub
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(CircleTheme.spacings.space4x))

        Text(
            text = stringResource(R.string.no_transaction_available_message),
            modifier = modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Start,
            style = CircleTheme.typography.body2
        )

        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(CircleTheme.spacings.space4x))
    }
}

/**
 * Renders one group as a grey month-year heading followed by its transactions. Each transaction is
 * followed by a 1dp divider line.
 */
@Composable
fun TransactionGroup(
    modifier: Modifier = Modifier,
    group: TransactionGroup,
    context: Context,
    currency: String
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null group date is replaced by an empty string before dateToMonthYear is applied.
        Text(
            text = (group.date ?: "").dateToMonthYear(),
            modifier = modifier
                .padding(
                    start = CircleTheme.spacings.space10x,
                    top = 25.dp,
                    end = CircleTheme.spacings.space5x
                )
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.greyText,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.bodyMdRegular
        )
        Spacer(modifier = Modifier.height(CircleTheme.spacings.space7x))
        // Every transaction row gets the same start and end padding as the heading, so the rows
        // line up with the group title.
        group.transactions.forEachIndexed { index, transaction ->
            TransactionItem(
                modifier = Modifier.padding(
                    start = CircleTheme.spacings.space10x,
                    end = CircleTheme.spacings.space5x
                ),
                transaction = transaction,
                context = context,
                currency = currency
            )
            if (index <= group.transactions.size - 1) {
                // The padding comes before the background, so the grey line starts space5x in from
                // the left edge instead of spanning the full width.
                Spacer(
                    modifier = Modifier
                        .height(1.dp)
                        .fillMaxWidth()
                        .padding(start = CircleTheme.spacings.space5x)
                        .background(CircleTheme.colors.greyBorder)
                )
            }
        }
    }

}

/**
 * Draws one transaction row: an icon chosen by type and status, a title and date column that fills
 * the remaining width, and the signed amount on the right. Operation types are compared as exact,
 * case-sensitive strings, so "refund" in lower case would match none of the branches.
 */
@Composable
fun TransactionItem(
    modifier: Modifier = Modifier,
    transaction: Transaction,
    context: Context,
    currency: String
) {
    Row(
        modifier = modifier
            .padding(top = 20.dp, bottom = 25.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The expired-refund check must come before the plain refund check; otherwise expired
        // refunds would get the ordinary refund icon. PAYMENT and any unlisted type fall through
        // to the last icon.
        val icon =
            if (transaction.operationType == "REFUND" && transaction.status == TransactionStatus.EXPIRED){
                painterResource(id = R.drawable.expired)
            }else if ((transaction.operationType == "REFUND")) {
                painterResource(id = R.drawable.refun_icon)
            } else {
                if (transaction.operationType == "COMPENSATION") {
                    painterResource(id = R.drawable.ic_compensation)
                } else {
                    if (transaction.operationType == "TOP_UP") {
                        painterResource(id = R.drawable.ic_topup)
                    } else {
                        if (transaction.operationType == "REWARD") {
                            painterResource(id = R.drawable.ic_reward)
                        } else {
                            painterResource(id = R.drawable.order_used_amount_icon)
                        }
                    }
                }
            }

        // Title rules: an expired refund shows the expired string, and a PAYMENT with a non-blank
        // order number shows that number. Every other case is named by its type, as the icon is;
        // an unknown type falls back to the refund string.
        val title = if (transaction.operationType == "REFUND" && transaction.status == TransactionStatus.EXPIRED)
            stringResource(R.string.expired)
        else if(!transaction.orderNumber.isNullOrBlank() && (transaction.operationType == "PAYMENT"))
            (transaction.orderNumber ?:"")
        else stringResource(
            when (transaction.operationType) {
                "PAYMENT" -> R.string.payment
                "COMPENSATION" -> R.string.compensation
                "TOP_UP" -> R.string.top_up
                "REWARD" -> R.string.reward
                else -> R.string.refund
            }
        )

        // Only PAYMENT gets a minus sign; every other type, including unknown ones, gets a plus.
        // The sign is prepended as a literal character to the text from formatPrice, so an amount
        // that formats as "10" shows as "-10" for a PAYMENT and "+10" for a TOP_UP.
        val amount = if(transaction.operationType == "PAYMENT")
            "-${formatPrice(transaction.amount.orZero(), context, currency)}"
        else  "+${formatPrice(transaction.amount.orZero(), context, currency)}"

        // The icon is a fixed 44dp square, so every row keeps the same left edge no matter which
        // icon is chosen.
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier
                .height(44.dp)
                .width(44.dp),
            contentScale = ContentScale.Fit
        )

        // weight(1f) gives this column all the width left over between the fixed icon and the
        // wrap-content amount, so a long title pushes against the amount instead of shifting it.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = title,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.black,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.headingSm
            )
            Spacer(modifier = Modifier.height(CircleTheme.spacings.space4x))
            // The transaction date is converted between the two patterns given. A null result
            // leaves the date line empty, as the elvis operator below shows.
            val formatedDate = transaction.transactionDate.convertDateFormat(
                "dd/MM/yyyy HH:mm",
                "EEE, dd MMM yyyy"
            )
            Text(
                text = formatedDate ?: "",
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                color = CircleTheme.colors.greyText,
                textAlign = TextAlign.Start,
                style = CircleTheme.newTypography.bodyMdRegular
            )
        }

        // The amount wraps its own width and sits at the end of the row, after the weighted
        // column.
        Text(
            text = amount,
            modifier = Modifier
                .wrapContentWidth()
                .wrapContentHeight(),
            color = CircleTheme.colors.black,
            textAlign = TextAlign.Start,
            style = CircleTheme.newTypography.headingSm
        )
    }
}
