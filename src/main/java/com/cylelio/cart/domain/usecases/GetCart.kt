/*
 * Loads the cart from CartRepository on the IO dispatcher and returns it unchanged. The Unit
 * parameter means callers supply no input.
 */
package com.cylelio.cart.domain.usecases

import com.cylelio.cart.domain.repositories.CartRepository
import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.cart.CartModel
import kotlinx.coroutines.withContext

class GetCart(
    private val cartRepository: CartRepository,
    private val dispatchers: AppCoroutineDispatchers,
) : ResultInteractor<Unit, CartModel>() {
    override suspend fun doWork(params: Unit) = withContext(dispatchers.io) {
        cartRepository.getCart()
    }
}
