/*
 * Declares the cart and checkout operations that the use cases call. Every function suspends, so
 * callers pick the dispatcher; the use cases shown switch to IO. Calls that change the cart return
 * the updated CartModel directly. Checkout, delivery and location queries return ResultModel
 * wrappers instead.
 */
package com.cylelio.cart.domain.repositories

import com.cylelio.cart.data.ConsolidatedCheckoutInput
import com.cylelio.cart.data.DeleteAddressesPayload
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.cart.AddingItemParams
import com.cylelio.models.cart.CartModel
import com.cylelio.models.cart.DeleteItemParams
import com.cylelio.models.cart.UpdateItemQTYParams
import com.cylelio.models.checkout.ConsolidatedCheckout
import com.cylelio.models.checkout.DeliveryMinutes
import com.cylelio.models.checkout.FreeDeliveryModel
import com.cylelio.models.checkout.PaymentModel
import com.cylelio.models.checkout.ValidateLocationModel
import com.cylelio.models.followstores.StoreModel
import com.cylelio.network.model.ResultModel

interface CartRepository {

    suspend fun validateCartWithLocation(lat: Double, lng: Double): List<StoreModel>

    suspend fun getFreeDeliveryInformation(): ResultModel<FreeDeliveryModel>

    suspend fun getDeliveryInformation(lat: Double, lng: Double): ResultModel<DeliveryMinutes>

    /**
     * Unlike the ResultModel calls, a failure here can only surface as a thrown exception, which
     * AddItemToCart catches to reset cart state.
     */
    suspend fun addItemToCart(addingItemParams: AddingItemParams): CartModel

    suspend fun updateCartCount(updateItemQTYParams: UpdateItemQTYParams): CartModel

    suspend fun getCart(): CartModel

    suspend fun deleteCartItem(deleteItemParams: DeleteItemParams): CartModel

    suspend fun consolidatedCheckout(consolidatedCheckoutInput: ConsolidatedCheckoutInput): ResultModel<ConsolidatedCheckout>

    suspend fun validateLocationAndRemoveStore(lat: Double, lng: Double): ResultModel<ValidateLocationModel>

    /**
     * It takes no arguments and returns nothing, so an exception is its only way to report
     * failure.
     */
    suspend fun mergerCart()

    /**
     * paymentMethod, cardId and token are all nullable, so implementations must accept an order
     * with any of them absent.
     */
    suspend fun placeOrder(
        selectedAddress: AddressModel,
        paymentMethod: String?,
        cardId: String?,
        token: String?
    ): ResultModel<PaymentModel>

    suspend fun deleteStoreFromCart(payload: DeleteAddressesPayload): CartModel
}
