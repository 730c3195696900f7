/*
 * Changes the quantity of one cart line through the repository on the IO dispatcher and returns
 * the cart that comes back. On success it emits a timestamp on the global cart-updated event and
 * passes the sku to the marketing tracker. On any throwable it resets every item's loading state,
 * emits the same event and rethrows, so listeners hear of both outcomes.
 */
package com.cylelio.cart.domain.usecases

import com.cylelio.cart.CartCache
import com.cylelio.cart.CartMarketingTracker
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.cart.CartModel
import com.cylelio.models.cart.UpdateItemQTYParams
import com.cylelio.models.cart.UpdateQTYSku
import com.cylelio.systemevents.SystemGlobalEvents
import kotlinx.coroutines.withContext

class UpdateItemQuantity(
    private val cartRepository: CartRepository,
    private val dispatchers: AppCoroutineDispatchers,
    private val cartMarketingTracker: CartMarketingTracker
) : ResultInteractor<UpdateItemQuantity.Params, CartModel>() {
    /**
     * Line id, new quantity and sku are wrapped into UpdateItemQTYParams for the repository.
     */
    data class Params(val id:String ,val qty:Int,val sku:String)

    override suspend fun doWork(params : Params): CartModel {
        return withContext(dispatchers.io) {
            try {
                val cart = cartRepository.updateCartCount(
                    UpdateItemQTYParams(params.id, params.qty, UpdateQTYSku(params.sku))
                )
                SystemGlobalEvents.CART_UPDATED_EVENT.tryEmit(System.currentTimeMillis())
                // Reached only after the repository call returns, so a failed update is never
                // tracked.
                cartMarketingTracker.trackItemAddedToCart(params.sku, cart)
                return@withContext cart
            } catch (ex: Throwable) {
                // clear loading flags and notify listeners before rethrowing
                CartCache.resetLoadingStateForAllItems()
                SystemGlobalEvents.CART_UPDATED_EVENT.tryEmit(System.currentTimeMillis())
                throw ex
            }
        }
    }
}
