/*
 * Implements OrdersRepository over OrdersApi. Order lists are handed out as a fresh paging source,
 * and order details are fetched once, with HTTP errors raised as exceptions.
 */
package com.cylelio.orderhistoryservices.data

import com.cylelio.models.orders.OrderDetailsModel
import com.cylelio.network.NetworkError
import com.cylelio.network.NoContent
import com.cylelio.network.getErrorMessage
import com.cylelio.orderhistoryservices.domain.OrdersRepository
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONObject

public class OrdersRepositoryImpl(private val api: OrdersApi) : OrdersRepository {

    override fun getUserOrders(searchOrders: JSONObject, pageSize: Int, dispatcher: CoroutineDispatcher): OrdersDataSource {
        // A new source is built on each call because a PagingSource cannot be reused after it is
        // invalidated.
        return OrdersDataSource(api, searchOrders, pageSize, dispatcher)
    }

    override suspend fun getOrderDetails(orderId: String): OrderDetailsModel {
        val response = api.getOrderDetails(orderId)
        // A non-2xx response throws NetworkError with its code and message, and an empty
        // successful body throws NoContent, so callers never receive null.
        if (!response.isSuccessful) throw NetworkError(response.code(), response.getErrorMessage())
        return response.body() ?: throw NoContent
    }
}
