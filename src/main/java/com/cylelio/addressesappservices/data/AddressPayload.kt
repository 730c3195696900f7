/*
 * Request body sent when adding or editing an address, serialized by Moshi under the JSON key
 * named in each @Json.
 */
package com.cylelio.addressesappservices.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter treats non-null fields without defaults as required. googleAddress uses
 * the key "gmapsAddress", and block, street and floor default to null.
 */
@JsonClass(generateAdapter = true)
data class AddressPayload(
    @Json(name = "id")
    var id: String?,
    @Json(name = "addressName")
    val addressName: String,
    @Json(name = "apartmentOffice")
    val apartmentOffice: String,
    @Json(name = "building")
    val building: String,
    @Json(name = "extraDirections")
    val extraDirections: String,
    @Json(name = "gpsInfo")
    val gpsInfo: GpsInfoPayload,
    @Json(name = "isDefault")
    val isDefault: Boolean,
    @Json(name = "mobile")
    val mobile: MobilePayload,
    @Json(name = "gmapsAddress")
    val googleAddress: String?,
    @Json(name = "block")
    var block: String? = null,
    @Json(name = "street")
    var street: String? = null,
    @Json(name = "floor")
    var floor: String? = null,
)
