/*
 * Declares the Retrofit endpoints for reading and changing the cart, checkout, delivery
 * information and location checks. Every method is a suspend function that returns a Retrofit
 * Response. A non-2xx status therefore comes back as that Response and is not thrown, so callers
 * must check it themselves. Most cart changes answer with the updated CartModel.
 */
package com.cylelio.cart.data

import com.cylelio.models.cart.AddingItemParams
import com.cylelio.models.cart.CartModel
import com.cylelio.models.cart.DeleteItemParams
import com.cylelio.models.cart.UpdateItemQTYParams
import com.cylelio.models.checkout.ConsolidatedCheckout
import com.cylelio.models.checkout.DeliveryMinutes
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.models.checkout.PaymentModel
import com.cylelio.models.checkout.PlaceOrderInput
import com.cylelio.models.checkout.ValidateLocationModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.models.location.LatLngLong
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Query

interface CartAPI {
    @GET("api/turbo/cart")
    suspend fun getCart(
    ): Response<CartModel>

    @PATCH("api/turbo/cart/order-items")
    suspend fun updateCartCount(
        @Body updateItemQTYParams: UpdateItemQTYParams
    ): Response<CartModel>

    @POST("api/turbo/cart/order-items")
    suspend fun addItemToCart(@Body addingItemParams: AddingItemParams): Response<CartModel>

    @HTTP(method = "DELETE", path = "api/turbo/cart/order-items", hasBody = true)
    suspend fun deleteCartItem(
        @Body deleteItemParams: DeleteItemParams
    ): Response<CartModel>

    /**
     * The path starts with api/cart, not api/turbo/cart as the item-level operations do.
     */
    @HTTP(method = "DELETE", path = "api/cart/store-orders/stores", hasBody = true)
    suspend fun deleteStoreFromCart(@Body body: DeleteAddressesPayload): Response<CartModel>

    @GET("api/free-delivery-info")
    suspend fun getFreeDeliveryInformation(): Response<FreeDeliveryModel>

    @POST("api/turbo/cart/consolidated-checkout")
    suspend fun consolidatedCheckout(
        @Body consolidatedCheckoutInput: ConsolidatedCheckoutInput
    ):  Response<ConsolidatedCheckout>

    /**
     * Coordinates go as the latitude and longitude query parameters.
     */
    @GET("api/turbo/cart/delivery-minutes")
    suspend fun getDeliveryMinutes(
        @Query("latitude") latitude: Double,
        @Query("longitude") longitude: Double
    ): Response<DeliveryMinutes>

    /**
     * Returns Response<Unit>, so only the status code shows whether the merge worked.
     */
    @POST("api/turbo/cart/merge-cart")
    suspend fun mergeCart(): Response<Unit>

    @POST("api/turbo/cart/place-order")
    suspend fun placeOrder(
        @Body selectedAddress: PlaceOrderInput
    ): Response<PaymentModel>

    @POST("api/customers/validate-address")
    suspend fun validateCartWithLocation(
        @Body latLngLong: LatLngLong
    ): Response<List<StoreModel>>

    /**
     * Coordinates go as query parameters named location-lat and location-long, while
     * validateCartWithLocation sends them in the request body.
     */
    @POST("api/location-change/validate")
    suspend fun validateLocationAndRemoveStore(
        @Query("location-lat") lat: Double,
        @Query("location-long") longitude: Double
    ): Response<ValidateLocationModel>

}
