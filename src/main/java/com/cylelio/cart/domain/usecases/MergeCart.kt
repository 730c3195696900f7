/*
 * Has the repository merge the cart through mergerCart on the IO dispatcher. It then emits the
 * current time on CART_UPDATED_EVENT so listeners learn the cart changed.
 */
package com.cylelio.cart.domain.usecases

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.systemevents.SystemGlobalEvents
import javax.inject.Inject
import kotlinx.coroutines.withContext

class MergeCart @Inject constructor(
    private val cartRepository: CartRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<Unit, Unit>() {
    override suspend fun doWork(params: Unit) = withContext(dispatchers.io) {
        cartRepository.mergerCart()
            .also {
                // There is no runCatching here, so if mergerCart throws, this emit is skipped and
                // the exception leaves doWork.
                SystemGlobalEvents.CART_UPDATED_EVENT.tryEmit(System.currentTimeMillis())
            }
    }
}
