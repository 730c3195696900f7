/*
 * Root body of the wallet overview response: the balance, the amount about to expire and the dated
 * transaction groups, all nullable.
 */
package com.cylelio.walletservices.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class WalletInformation(
    @Json(name = "aboutToExpire")
    val aboutToExpire: AboutToExpire?,
    @Json(name = "balance")
    val balance: Double?,
    @Json(name = "transactionGroups")
    val transactionGroups: List<TransactionGroup>?,
)
