/*
 * Contract for loading wallet details as a ResultModel rather than a raw HTTP response.
 */
package com.cylelio.walletservices

import com.cylelio.network.model.ResultModel
import com.cylelio.walletservices.data.WalletInformation

interface WalletRepository {
    suspend fun getWalletDetails(): ResultModel<WalletInformation>
}
