/*
 * Turns each AddressRepository call into one AddressesAPI request and unwraps the response, so
 * callers get plain models or an exception instead of HTTP responses. Every method follows the
 * same order: send the request, check the status, then, where a result is expected, check the body
 * and return it. The class holds no state of its own beyond the injected api.
 */
package com.cylelio.addressesappservices.data

import com.cylelio.addressesappservices.domain.repo.AddressRepository
import com.cylelio.models.GPSInfo
import com.cylelio.models.addresses.AddressModel
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage

/**
 * AddressRepository over AddressesAPI. Every call throws NetworkError with the HTTP status on a
 * non-2xx response. A call that returns data throws NoContent when a 2xx response carries no body;
 * delete and (un)default return nothing, so a 204 is a success for them.
 */
public class RemoteAddresses(
    private val api: AddressesAPI
) : AddressRepository {

    override suspend fun addAddress(addressPayload: AddressPayload): AddressModel {
        val response = api.addAddress(addressPayload)
        // The status is checked before the body so that an error response, which has no parsed
        // body, surfaces as NetworkError with its code rather than as NoContent.
        if (!response.isSuccessful){
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        if (response.body() == null){
            throw NoContent
        }
        // This !! relies on the null check just above on the same response.
        return response.body()!!
    }

    override suspend fun getAddresses(): List<AddressModel> {
        val response = api.getAddresses()
        if (!response.isSuccessful){
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        // An empty list is still a non-null body, so a 2xx carrying [] returns an empty list; only
        // a missing body throws.
        if (response.body() == null){
            throw NoContent
        }
        return response.body()!!
    }

    override suspend fun getCheckoutAddresses(): List<AddressModel> {
        // Calls a separate endpoint from getAddresses; the status and body handling is identical.
        val response = api.getAddressesForCheckout()
        if (!response.isSuccessful){
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        if (response.body() == null){
            throw NoContent
        }
        return response.body()!!
    }

    override suspend fun updateAddress(addressPayload: AddressPayload): AddressModel {
        // The returned model comes from the response body, not from addressPayload.
        val response = api.editAddress(addressPayload)
        if (!response.isSuccessful){
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        if (response.body() == null){
            throw NoContent
        }
        return response.body()!!
    }

    override suspend fun deleteAddress(addressId: String) {
        // Any body on a successful response is ignored; only the status decides the outcome.
        val response = api.deleteAddress(addressId)
        if (!response.isSuccessful){
            throw NetworkError(response.code(), response.getErrorMessage())
        }
    }

    override suspend fun defaultAddress(addressId: String) {
        val response = api.makeAddressDefault(addressId)
        if (!response.isSuccessful){
            throw NetworkError(response.code(), response.getErrorMessage())
        }
    }

    override suspend fun undefaultAddress() {
        val response = api.undefaultAddress()
        if (!response.isSuccessful){
            throw NetworkError(response.code(), response.getErrorMessage())
        }
    }

    override suspend fun getAddressPolygon(): List<GPSInfo> {
        val response = api.getAddressPolygon()
        if (!response.isSuccessful){
            throw NetworkError(response.code(), response.getErrorMessage())
        }
        // A polygon with no points comes back as an empty list rather than as NoContent.
        if (response.body() == null){
            throw NoContent
        }
        return response.body()!!
    }
}
