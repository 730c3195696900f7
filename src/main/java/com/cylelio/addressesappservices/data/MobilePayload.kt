/*
 * Country code and number, nested in AddressPayload under the "mobile" key, both required.
 */
package com.cylelio.addressesappservices.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MobilePayload(
    @Json(name = "countryCode")
    val countryCode: String,
    @Json(name = "mobileNo")
    val mobileNo: String,
)
