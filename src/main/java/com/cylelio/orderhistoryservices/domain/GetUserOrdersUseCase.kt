/*
 * Builds a paged stream of a user's store orders, filtered by a date range and an optional status.
 * The parameters become a JSON filter object. The repository supplies each paging source, using
 * the config's page size and the IO dispatcher.
 */
package com.cylelio.orderhistoryservices.domain

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.cylelio.common.PagingInteractor
import com.cylelio.common.util.AppCoroutineDispatchers
import com.cylelio.models.orders.StoreOrder
import kotlinx.coroutines.flow.Flow
import org.json.JSONObject

class GetUserOrdersUseCase(
    private val ordersRepository: OrdersRepository,
    private val dispatchers: AppCoroutineDispatchers
) : PagingInteractor<GetUserOrdersUseCase.Params, StoreOrder>() {

    data class  Params(
        val fromDate :String,
        val toDate :String,
        val status :String,
        override val pagingConfig: PagingConfig
    ) : PagingInteractor.Parameters<StoreOrder>

    override fun createObservable(params: Params): Flow<PagingData<StoreOrder>> {
        return Pager(
            config = params.pagingConfig,
            pagingSourceFactory = {
                ordersRepository.getUserOrders(
                    formatFilterModel(params.fromDate, params.toDate, params.status),
                    params.pagingConfig.pageSize,
                    dispatchers.io
                )
            }
        ).flow
    }

    private fun formatFilterModel(fromDate :String, toDate :String, status :String) : JSONObject{
        val filterModel = JSONObject()
        filterModel.put("fromDate", fromDate)
        filterModel.put("toDate", toDate)
        // An empty status leaves out the statusGroup key entirely. For example, status "" yields
        // an object with only fromDate and toDate.
        if(status.isNotEmpty()){
            filterModel.put("statusGroup", status)
        }
        return filterModel
    }
}
