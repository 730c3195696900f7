/*
 * Defines how order history is read: a paged source of store orders filtered by a JSON search
 * object, and a suspending lookup of one order's details.
 */
package com.cylelio.orderhistoryservices.domain

import androidx.paging.PagingSource
import com.cylelio.models.orders.OrderDetailsModel
import com.cylelio.models.orders.StoreOrder
import kotlinx.coroutines.CoroutineDispatcher
import org.json.JSONObject

interface OrdersRepository {
    fun getUserOrders(
        searchOrders: JSONObject,
        pageSize: Int,
        dispatcher: CoroutineDispatcher
    ): PagingSource<Int, StoreOrder>

    suspend fun getOrderDetails(orderId: String): OrderDetailsModel
}
