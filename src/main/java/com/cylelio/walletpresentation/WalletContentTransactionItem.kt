package com.cylelio.walletpresentation

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.walletservices.data.WalletInformation

class WalletContentTransactionItem(private val walletInformation: WalletInformation, private val context: Context, private val currency: String,) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // A null transactionGroups list, or an index past its end, renders nothing instead of
        // throwing.
        walletInformation.transactionGroups?.getOrNull(index)?.let {
            TransactionGroup(
                modifier = Modifier,
                transactionGroup = it,
                context = context,
                currency = currency
            )
        }
    }
}
