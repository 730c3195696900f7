package com.cylelio.walletpresentation

import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cylelio.cui.utils.orZero
import com.cylelio.walletservices.data.WalletInformation

/**
 * Header receives the balance through orZero, while aboutToExpire and currency are passed on
 * unchanged.
 */
class WalletContentHeaderItem(
    private val walletInformation: WalletInformation,
    private val context: Context,
    private val currency: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val aboutToExpire = walletInformation.aboutToExpire
        Header(
            balance = walletInformation.balance.orZero(),
            aboutToExpire = aboutToExpire,
            context = context,
            currency = currency
        )
    }
}
