/*
 * Removes one cart item by its ID on the IO dispatcher. It then emits a timestamp on the global
 * cart-updated event and reports the deletion to the marketing tracker before returning the
 * updated CartModel. On failure it resets every item's loading state in CartCache and rethrows.
 * Unlike AddItemToCart, it emits no cart-updated event on the error path.
 */
package com.cylelio.cart.domain.usecases

import com.cylelio.cart.CartCache
import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.cart.CartModel
import com.cylelio.models.cart.DeleteItemParams
import com.cylelio.models.cart.DeleteSkuParams
import com.cylelio.systemevents.SystemGlobalEvents

import kotlinx.coroutines.withContext

class DeleteItemFromCart(
    private val cartRepository: CartRepository,
    private val dispatchers: AppCoroutineDispatchers,
    private val cartMarketingTracker: CartMarketingTracker
) : ResultInteractor<DeleteItemFromCart.Params, CartModel>() {
    override suspend fun doWork(params: Params): CartModel {
        return withContext(dispatchers.io) {
            try {
                // The ID is wrapped twice, first in DeleteSkuParams and then in DeleteItemParams,
                // to fit the repository's request type.
                val cartModel = cartRepository.deleteCartItem(DeleteItemParams(DeleteSkuParams(params.id)))
                SystemGlobalEvents.CART_UPDATED_EVENT.tryEmit(System.currentTimeMillis())
                cartMarketingTracker.trackItemDeletedFromCart(params.id)
                return@withContext cartModel
            } catch (e: Throwable) {
                // In case of any error we reset the loading state of all cart items
                CartCache.resetLoadingStateForAllItems()
                throw e
            }
        }
    }

    data class Params(val id: String)
}
