/*
 * JSON body listing the integer ids of addresses to delete.
 */
package com.cylelio.cart.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DeleteAddressesPayload(
    @Json(name = "ids") val ids: MutableList<Int>
)
