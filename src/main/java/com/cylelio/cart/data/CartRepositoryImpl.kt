/*
 * Implements the cart repository on top of CartAPI. Calls that return a cart share one path: send
 * the request, throw NetworkError with the HTTP code and error message when the response is
 * unsuccessful, throw NoContent when the body is null, then write the body into the shared
 * CartCache before returning it. Checkout, delivery and location-removal calls instead pass the
 * response to result() and return its ResultModel. Only addItemToCart reads response headers,
 * storing any guest session id through AppSettingsStorage.
 */
package com.cylelio.cart.data

import com.cylelio.cart.CartCache
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.cart.AddingItemParams
import com.cylelio.models.cart.CartModel
import com.cylelio.models.cart.DeleteItemParams
import com.cylelio.models.cart.UpdateItemQTYParams
import com.cylelio.models.checkout.ConsolidatedCheckout
import com.cylelio.models.checkout.DeliveryMinutes
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.models.checkout.PaymentInformation
import com.cylelio.models.checkout.PaymentModel
import com.cylelio.models.checkout.PlaceOrderInput
import com.cylelio.models.checkout.ValidateLocationModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.models.location.LatLngLong
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.network.model.ResultModel
import com.cylelio.network.result
import retrofit2.Response

/**
 * The API is the only data source; appSettingsStorage is used only to store the guest session id.
 */
class CartRepositoryImpl(
    private val api: CartAPI
    , private val appSettingsStorage: AppSettingsStorage
) :CartRepository{



    override suspend fun addItemToCart(addingItemParams: AddingItemParams): CartModel {
        val response = api.addItemToCart(addingItemParams = addingItemParams)
        // Runs before the success check, so a session id in the headers is stored even when the
        // request then fails with an exception.
        saveGuestSession(response)
        if (!response.isSuccessful)
            throw NetworkError(response.code(), response.getErrorMessage())
        if (response.body() == null)
            throw NoContent
        // The cache is written only after both checks pass, so a failed or empty response never
        // reaches CartCache.
        CartCache.updateCache(response.body()!!)
        return response.body()!!
    }

    // Keeps the guest session id sent back by the server for later requests
    private fun saveGuestSession(response: Response<CartModel>) {
        // The header lookup yields null when the server sends no session-id, and then nothing is
        // saved.
        val sessionID = response.headers()["session-id"]
        sessionID?.let {
            appSettingsStorage.saveGuestUserSession(it)
        }
    }

    /**
     * A plain fetch also writes CartCache, so reading the cart keeps the cache matched to the
     * server's answer.
     */
    override suspend fun getCart(): CartModel {
        val response = api.getCart()
        if (!response.isSuccessful)
            throw NetworkError(response.code(), response.getErrorMessage())
        if (response.body() == null)
            throw NoContent
        CartCache.updateCache(response.body()!!)
        return response.body()!!
    }

    override suspend fun updateCartCount(updateItemQTYParams: UpdateItemQTYParams): CartModel {
        val response = api.updateCartCount(updateItemQTYParams = updateItemQTYParams)
        if (!response.isSuccessful)
            throw NetworkError(response.code(), response.getErrorMessage())
        if (response.body() == null)
            throw NoContent
        CartCache.updateCache(response.body()!!)
        return response.body()!!
    }

    override suspend fun deleteCartItem(deleteItemParams: DeleteItemParams): CartModel {
        val response = api.deleteCartItem(deleteItemParams = deleteItemParams)
        if (!response.isSuccessful)
            throw NetworkError(response.code(), response.getErrorMessage())
        if (response.body() == null)
            throw NoContent
        CartCache.updateCache(response.body()!!)
        return response.body()!!
    }

    override suspend fun placeOrder(
        selectedAddress: AddressModel,
        paymentMethod: String?,
        cardId: String?,
        token: String?
    ): ResultModel<PaymentModel> {
        // The address and the three nullable payment fields are bundled into one PlaceOrderInput,
        // with any nulls passed along as they are.
        return api.placeOrder(
            PlaceOrderInput(selectedAddress, PaymentInformation(paymentMethod, cardId, token))
        ).result()
    }

    override suspend fun validateCartWithLocation(
        lat: Double,
        lng: Double
    ): List<StoreModel> {
        val response =
            api.validateCartWithLocation(latLngLong = LatLngLong(lat = lat, lng = lng))
        if (!response.isSuccessful)
            throw NetworkError(response.code(), response.getErrorMessage())
        if (response.body() == null)
            throw NoContent
        // Unlike the cart-returning calls, this store list is returned without touching CartCache.
        return response.body()!!
    }

    override suspend fun validateLocationAndRemoveStore(
        lat: Double,
        lng: Double
    ): ResultModel<ValidateLocationModel> {
        return api.validateLocationAndRemoveStore(lat, lng).result()
    }


    /**
     * Follows the same check-then-cache path as the other cart-returning calls.
     */
    override suspend fun deleteStoreFromCart(payload: DeleteAddressesPayload): CartModel {

        val response = api.deleteStoreFromCart(payload)
        if (!response.isSuccessful)
            throw NetworkError(response.code(), response.getErrorMessage())
        if (response.body() == null)
            throw NoContent
        CartCache.updateCache(response.body()!!)
        return response.body()!!

    }

    override suspend fun mergerCart() {
        // Failures while merging are ignored
        kotlin.runCatching {
            // The call's result and any exception are both dropped, so callers get no signal
            // whether the merge took place.
            api.mergeCart()
        }
    }

    override suspend fun consolidatedCheckout(consolidatedCheckoutInput: ConsolidatedCheckoutInput): ResultModel<ConsolidatedCheckout> {
       // Error handling is left to result(), unlike the cart calls above, which throw.
       return api.consolidatedCheckout(consolidatedCheckoutInput).result()
    }

    override suspend fun getDeliveryInformation(
        lat: Double,
        lng: Double
    ): ResultModel<DeliveryMinutes> {
        // The coordinates go to the API as two separate values rather than wrapped in LatLngLong.
        return api.getDeliveryMinutes(lat, lng).result()
    }

    override suspend fun getFreeDeliveryInformation(): ResultModel<FreeDeliveryModel> {
        return api.getFreeDeliveryInformation().result()
    }

}
