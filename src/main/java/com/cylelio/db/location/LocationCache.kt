/*
 * Keeps the current location and address in memory as a StateFlow, which is null until the first
 * update. While it is null, readers get fixed default coordinates and a null address. Each update
 * also emits the current time on the global location-changed event. Logout keeps the coordinates
 * and the Google address but drops the saved address.
 */
package com.cylelio.db.location

import com.cylelio.systemevents.SystemGlobalEvents
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

object LocationCache {
    const val DEFAULT_LAT: Double = 29.374328878516245
    const val DEFAULT_LNG: Double = 47.9876042112419

    data class CachedAddress(
        val lat: Double,
        val lng: Double,
        val googleAddress: String?,
        val savedAddress: SavedAddress?
    )

    data class SavedAddress(val name: String, val details: String)

    private val _currentAddress = MutableStateFlow<CachedAddress?>(null)
    val currentAddress: StateFlow<CachedAddress?> = _currentAddress

    fun updateAddress(newAddress: CachedAddress) {
        _currentAddress.update {
            newAddress
        }
        SystemGlobalEvents.LOCATION_CHANGED.tryEmit(System.currentTimeMillis())
    }

    fun getLatAsString(): String {
        return getLat().toString()
    }

    fun getLat(): Double {
        // Falls back to DEFAULT_LAT when no address has been set yet, so callers never get null.
        return _currentAddress.value?.lat ?: DEFAULT_LAT
    }

    fun getLngAsString(): String {
        return getLng().toString()
    }

    fun getLng(): Double {
        return _currentAddress.value?.lng ?: DEFAULT_LNG
    }

    fun getAddress(): String? {
        return _currentAddress.value?.googleAddress
    }

    fun logout() {
        // If nothing is cached yet, the value stays null rather than becoming an empty address.
        _currentAddress.update { current ->
            current?.copy(
                savedAddress = null
            )
        }
    }
}
