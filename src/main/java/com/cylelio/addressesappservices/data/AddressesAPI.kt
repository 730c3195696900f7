/*
 * Retrofit service for the customer's addresses: listing, adding, editing, deleting, and setting
 * or clearing the default, plus the delivery polygon and the addresses allowed at checkout. Each
 * call is suspend and returns a Response, so callers check the status and body themselves instead
 * of getting an exception on an HTTP error.
 */
package com.cylelio.addressesappservices.data

import com.cylelio.models.GPSInfo
import com.cylelio.models.addresses.AddressModel
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface AddressesAPI {

    @GET("api/customers/all-addresses")
    suspend fun getAddresses(): Response<List<AddressModel>>

    @POST("api/customers/addresses")
    suspend fun addAddress(@Body addressPayload: AddressPayload): Response<AddressModel>

    /**
     * Uses the same path as addAddress but with PUT. The path holds no id, so the address to edit
     * can only be named in the payload.
     */
    @PUT("api/customers/addresses")
    suspend fun editAddress(@Body addressPayload: AddressPayload): Response<AddressModel>

    @DELETE("api/customers/addresses/{addressId}")
    suspend fun deleteAddress(@Path("addressId") addressId: String): Response<Unit>

    @GET("api/cart/delivery-address-polygon")
    suspend fun getAddressPolygon(): Response<List<GPSInfo>>

    @POST("api/customers/addresses/{addressId}/default")
    suspend fun makeAddressDefault(@Path("addressId") addressId: String): Response<Unit>

    /**
     * Clears the default without naming an address.
     */
    @DELETE("api/customers/addresses/default")
    suspend fun undefaultAddress(): Response<Unit>

    @GET("api/customers/cart-verified-addresses")
    suspend fun getAddressesForCheckout(): Response<List<AddressModel>>
}
