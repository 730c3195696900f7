/*
 * Draws one of a wallet's transaction groups, chosen by position, through TransactionGroup with a
 * plain Modifier.
 */
package com.cylelio.walletpresentation

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.walletservices.data.WalletInformation

@Composable
fun TransactionGroupsItem(walletInformation: WalletInformation, context: Context, currency: String, index: Int) {
        // A null group list or an index out of range, such as index 2 of a two-item list, draws
        // nothing.
        walletInformation.transactionGroups?.getOrNull(index)?.let {
            TransactionGroup(
                modifier = Modifier,
                group = it,
                context = context,
                currency = currency
            )
        }
}
