/*
 * Removes the given stores from the cart through the repository on the IO dispatcher and returns
 * the resulting CartModel. On success it broadcasts the current time on CART_UPDATED_EVENT. On
 * failure it resets CartCache's loading state for all items and rethrows, so the caller still
 * receives the error.
 */
package com.cylelio.cart.domain.usecases

import com.cylelio.cart.CartCache
import com.cylelio.cart.data.DeleteAddressesPayload
import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.cart.CartModel
import com.cylelio.systemevents.SystemGlobalEvents
import kotlinx.coroutines.withContext

class DeleteStoreFromCart(
    private val cartRepository: CartRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<DeleteStoreFromCart.Params, CartModel>() {

    override suspend fun doWork(params: Params) = withContext(dispatchers.io) {
        runCatching {
            cartRepository.deleteStoreFromCart(DeleteAddressesPayload(params.storeIds.toMutableList()))
                .also {
                    // This emit runs only after deleteStoreFromCart returns without throwing.
                    SystemGlobalEvents.CART_UPDATED_EVENT.tryEmit(System.currentTimeMillis())
                }
        }.onFailure {
            // runCatching also catches an exception from the emit and CancellationException.
            // Either one triggers this reset, and getOrThrow rethrows the original exception.
            CartCache.resetLoadingStateForAllItems()
        }.getOrThrow()
    }

    data class Params(val storeIds: List<Int>)
}
