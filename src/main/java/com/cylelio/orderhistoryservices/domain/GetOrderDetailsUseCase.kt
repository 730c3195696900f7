/*
 * Loads one order's details by id, running the repository call on the IO dispatcher.
 */
package com.cylelio.orderhistoryservices.domain

import com.cylelio.common.ResultInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.orders.OrderDetailsModel
import kotlinx.coroutines.withContext

class GetOrderDetailsUseCase(
    private val ordersRepository: OrdersRepository,
    private val dispatchers: AppCoroutineDispatchers
) : ResultInteractor<GetOrderDetailsUseCase.Params, OrderDetailsModel>() {

    data class Params(val orderId: String)

    override suspend fun doWork(params: Params): OrderDetailsModel {
        /**
         * Only the repository call is moved to IO, and the result comes back to the caller's
         * coroutine context.
         */
        return withContext(dispatchers.io) { ordersRepository.getOrderDetails(params.orderId) }
    }
}
