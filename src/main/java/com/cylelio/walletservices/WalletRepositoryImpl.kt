/*
 * Implements WalletRepository by calling WalletApi once and turning its Retrofit response into a
 * ResultModel through the network module's result extension.
 */
package com.cylelio.walletservices

import com.cylelio.network.model.ResultModel
import com.cylelio.network.result
import com.cylelio.walletservices.data.WalletInformation
import javax.inject.Inject

class WalletRepositoryImpl @Inject constructor(
    private val api: WalletApi,
): WalletRepository {
    override suspend fun getWalletDetails(): ResultModel<WalletInformation> {
        val response = api.getWalletDetails()
        return response.result()
    }
}
