/*
 * Declares the suspend operations used to read addresses and a polygon of GPS points, to add,
 * update and delete addresses, and to set or clear the default one.
 */
package com.cylelio.addressesappservices.domain.repo

import com.cylelio.addressesappservices.data.AddressPayload
import com.cylelio.models.GPSInfo
import com.cylelio.models.addresses.AddressModel

interface AddressRepository {
    /*Addresses*/
    /*Read*/
    suspend fun getAddresses() : List<AddressModel>
    suspend fun getCheckoutAddresses(): List<AddressModel>
    suspend fun getAddressPolygon() : List<GPSInfo>

    suspend fun addAddress(addressPayload: AddressPayload) : AddressModel

    suspend fun updateAddress(addressPayload: AddressPayload) : AddressModel

    /**
     * Returns nothing, so a caller that needs the remaining list must call getAddresses again.
     */
    suspend fun deleteAddress(addressId : String)

    suspend fun defaultAddress(addressId: String)
    suspend fun undefaultAddress()
}
