/*
 * Retrofit endpoint that fetches the wallet overview as a raw HTTP response around
 * WalletInformation.
 */
package com.cylelio.walletservices

import com.cylelio.walletservices.data.WalletInformation
import retrofit2.Response
import retrofit2.http.GET

interface WalletApi {
    @GET("api/wallets/overview")
    suspend fun getWalletDetails(): Response<WalletInformation>
}
