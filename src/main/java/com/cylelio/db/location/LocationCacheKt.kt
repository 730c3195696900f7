/*
 * Extension helpers that build cached addresses from location results and from saved addresses.
 * They also decide whether a new position is far enough from the cached one to count as a change.
 */
@file:JvmName("LocationCacheKt")

package com.cylelio.db.location

import android.location.Location
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.location.LocationRetrieveSuccess

private const val VALID_MIN_DISTANCE: Int = 1000

/**
 * True when [newLocation] is at least [VALID_MIN_DISTANCE] metres away from this address.
 */
fun LocationCache.CachedAddress.isExpired(newLocation: LocationCache.CachedAddress): Boolean {
    // These Location objects exist only to call distanceTo, which measures in metres.
    val newLatLng = Location("").apply {
        latitude = newLocation.lat
        longitude = newLocation.lng
    }
    val currentLatLng = Location("").apply {
        latitude = lat
        longitude = lng
    }
    return newLatLng.distanceTo(currentLatLng) >= VALID_MIN_DISTANCE
}

/**
 * A freshly retrieved location never carries a saved address.
 */
fun LocationRetrieveSuccess.toCached(): LocationCache.CachedAddress {
    return LocationCache.CachedAddress(
        lat = this.lat,
        lng = this.lng,
        googleAddress = this.address,
        savedAddress = null
    )
}

/**
 * The name is addressName followed by the area name in parentheses, for example "Home(Area)", and
 * missing parts become empty. The details use googleAddress, then simpleAddressFormatted, then
 * empty.
 */
fun AddressModel.toCached(): LocationCache.CachedAddress {
    return LocationCache.CachedAddress(
        lat = this.lat,
        lng = this.lng,
        googleAddress = this.googleAddress,
        savedAddress = LocationCache.SavedAddress(
            name = "${this.addressName ?: ""}(${this.area?.name ?: ""})",
            details = this.googleAddress ?: this.simpleAddressFormatted ?: ""
        )
    )
}
