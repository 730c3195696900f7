/*
 * Transactions grouped under a date string; transactions is non-null, so the JSON must include the
 * list.
 */
package com.cylelio.walletservices.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TransactionGroup(
    @Json(name = "date")
    val date: String?,
    @Json(name = "transactions")
    val transactions: List<Transaction>,
)
