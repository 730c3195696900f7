/*
 * Counts cart items by fetching the cart on the IO dispatcher and summing the quantities of its
 * order lines.
 */
package com.cylelio.cart.domain.usecases

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class GetCartCount(
    private val cartRepository: CartRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<Unit, Int>() {

    override suspend fun doWork(params: Unit) = withContext(dispatchers.io) {
        val cart = cartRepository.getCart()
        // The count sums quantities, not lines: two lines with qty 2 and 3 give 5. A null
        // orderLines gives 0.
        cart.orderLines?.fold(0) { total, item -> total + item.qty } ?: 0
    }
}
