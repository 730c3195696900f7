/*
 * Adds one SKU to the cart on the IO dispatcher, then announces the change and reports it for
 * marketing. On success, a timestamp is emitted on the global cart-updated event, the tracker is
 * called, and the repository's CartModel is returned. On any throwable, the event is still
 * emitted, every cart item's loading flag in CartCache is reset, and the error is rethrown to the
 * caller.
 */
package com.cylelio.cart.domain.usecases

import com.cylelio.cart.CartCache
import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.cart.AddingItemParams
import com.cylelio.models.cart.AddingItemSkuParams
import com.cylelio.models.cart.CartModel
import com.cylelio.systemevents.SystemGlobalEvents

import kotlinx.coroutines.withContext

class AddItemToCart(
    private val cartRepository: CartRepository,
    private val dispatchers: AppCoroutineDispatchers,
    private val cartMarketingTracker: CartMarketingTracker
) : ResultInteractor<AddItemToCart.Params, CartModel>() {
    override suspend fun doWork(params: Params): CartModel {
        return withContext(dispatchers.io) {
            try {
                // price and qty go on the outer request, while skuId and skuPrice are nested in
                // AddingItemSkuParams.
                val cartModel = cartRepository.addItemToCart(
                    AddingItemParams(
                        params.price,
                        params.qty,
                        AddingItemSkuParams(params.skuId, params.skuPrice)
                    )
                )
                SystemGlobalEvents.CART_UPDATED_EVENT.tryEmit(System.currentTimeMillis())
                // If this call throws, the catch block also runs, so the event is emitted a second
                // time and loading flags are reset even though the item was added.
                cartMarketingTracker.trackItemAddedToCart(params.skuId, cartModel)
                return@withContext cartModel
            } catch (e: Throwable) {
                // In case of any error we reset the loading state of all cart items
                // and notify cart changes to emit the results available in cache
                SystemGlobalEvents.CART_UPDATED_EVENT.tryEmit(System.currentTimeMillis())
                CartCache.resetLoadingStateForAllItems()
                // Rethrowing keeps the failure visible to the caller; the steps above only restore
                // cache and listener state.
                throw e
            }
        }
    }

    data class Params(
        val price: Double,
        val qty: Int,
        val skuId: String,
        val skuPrice: Double
    )
}
