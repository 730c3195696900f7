/*
 * Moshi model of one wallet entry: its amount, the used and expired parts, dates as text, the
 * order number and a typed status. Only transactionDate is non-null, so a JSON entry that lacks it
 * or holds null fails to parse.
 */
package com.cylelio.walletservices.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Transaction(
    @Json(name = "amount")
    val amount: Double?,
    @Json(name = "expirationDate")
    val expirationDate: String?,
    @Json(name = "expiredAmount")
    val expiredAmount: Double?,
    @Json(name = "operationType")
    val operationType: String?,
    @Json(name = "status")
    val status: TransactionStatus?,
    @Json(name = "transactionDate")
    val transactionDate: String,
    @Json(name = "usedAmount")
    val usedAmount: Double?,
    @Json(name = "orderNumber")
    val orderNumber: String?,
)
