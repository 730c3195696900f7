/*
 * Declares the Retrofit endpoints for order history: a paged POST search that takes its criteria
 * as a JSON body, and a GET for one store order's details.
 */
package com.cylelio.orderhistoryservices.data

import com.cylelio.models.orders.OrderDetailsModel
import com.cylelio.models.orders.StoreOrder
import com.cylelio.network.model.Envelope
import org.json.JSONObject
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface OrdersApi {
    /**
     * Callers must pass page and size, while pagination_type defaults to page. The list comes back
     * inside an Envelope, and the caller checks the Response for HTTP failure.
     */
    @POST("api/orders/tracking/search")
    suspend fun getOrdersHistory(
        @Body searchOrders: JSONObject,
        @Query("pagination_type") paginationType: String = "page",
        @Query("page") page: Int,
        @Query("size") size: Int,
    ): Response<Envelope<List<StoreOrder>>>

    @GET("api/orders/tracking/store-order/{orderId}")
    suspend fun getOrderDetails(@Path("orderId") orderId: String): Response<OrderDetailsModel>
}
