/*
 * Shows a wallet's header by handing its balance, near-expiry data, context and currency to
 * Header.
 */
package com.cylelio.walletpresentation

import android.content.Context
import androidx.compose.runtime.Composable
import com.cylelio.cui.utils.orZero
import com.cylelio.walletservices.data.WalletInformation

@Composable
fun WalletInformationItem(
    walletInformation: WalletInformation,
    context: Context,
    currency: String
) {
        val aboutToExpire = walletInformation.aboutToExpire
        // The balance goes through orZero first, while aboutToExpire is passed exactly as read.
        Header(
            balance = walletInformation.balance.orZero(),
            aboutToExpire = aboutToExpire,
            context = context,
            currency = currency
        )
}
