/*
 * Loads one order's details into a single observable screen state and reports each loaded order to
 * the marketing tracker. loadOrderDetails collects the use case's flow in viewModelScope. Loading
 * is switched on when collection starts and off when it ends. Errors become a message, and each
 * emitted order is turned into sorted lines and totals. The UI reads screenState and calls
 * markMessageAsRead once it has shown a message, so the message is not shown again.
 */
package com.cylelio.trackorderpresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.db.appsettings.AppSettingsStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.marketing.data.model.TrackOrderAnalyticsData
import com.cylelio.models.orders.CartTotalInfo
import com.cylelio.models.orders.OrderDetailsModel
import com.cylelio.network.BaseVM
import com.cylelio.network.NoContent
import com.cylelio.orderhistoryservices.domain.GetOrderDetailsUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@ContributesMultibinding(boundType = ViewModel::class, scope = ActivityScope::class)
@ViewModelKey(TrackOrderVM::class)
@DaggerActivityScope
class TrackOrderVM @Inject constructor(
    private val getOrderDetailsUseCase: GetOrderDetailsUseCase,
    private val appSettingsStorage: AppSettingsStorage,
    private val marketingTracker: MarketingTracker
) : BaseVM() {
    /**
     * loading defaults to true, so the screen starts in its loading state before loadOrderDetails
     * is called.
     */
    private val _screenState = MutableStateFlow(ScreenState())
    val screenState: StateFlow<ScreenState> = _screenState

    val currency
        get() = appSettingsStorage.currentCurrency

    /**
     * Each call launches a new collection and does not cancel earlier ones, so repeated calls can
     * run side by side and the latest update to the state wins.
     */
    fun loadOrderDetails(orderId: String) {
        viewModelScope.launch {
            getOrderDetailsUseCase(GetOrderDetailsUseCase.Params(orderId))
                .onStart { _screenState.update { it.copy(loading = true) } }
                .onCompletion { _screenState.update { it.copy(loading = false) } }
                .catch { e ->
                    if (e != NoContent) _screenState.update {
                        it.copy(
                            message = e.message ?: ""
                        )
                    }
                }
                .collectLatest { orderModel ->
                    _screenState.update {
                        // Lines and totals are derived from the same emitted order, so the three
                        // fields always describe one order.
                        it.copy(
                            orderDetails = orderModel,
                            orderItems = groupItemsByStore(orderModel),
                            orderTotal = createTotalCartInfoObject(orderModel)
                        )
                    }

                    // Tracking runs once per emitted order, after the state update. A null
                    // deliveryinfo date or store city becomes an empty string.
                    marketingTracker.trackOrder(
                        TrackOrderAnalyticsData(
                            order_id = orderModel.id.toInt(),
                            status = orderModel.status.value ?: "",
                            estimated_delivery_date = orderModel.estimatedDeliveryDate,
                            delivery_time = orderModel.deliveryinfo?.fromTime + " to " + orderModel.deliveryinfo?.toTime,
                            store_name = orderModel.store.name,
                            store_area = orderModel.store.primaryAddress?.city?.name ?: "",
                            delivery_by = orderModel.store.name,
                            delivery_day = orderModel.deliveryinfo?.date ?: "",
                        )
                    )
                }
        }
    }

    /**
     * Setting the message to empty marks it as consumed. Screens should treat an empty message as
     * "nothing to show".
     */
    fun markMessageAsRead() {
        _screenState.update { it.copy(message = "") }
    }

    data class ScreenState(
        val loading: Boolean = true,
        val orderDetails: OrderDetailsModel? = null,
        val orderItems: List<Any>? = null,
        val orderTotal: CartTotalInfo? = null,
        val message: String = ""
    )

    /**
     * Sums qty across all order lines for the first argument and passes the line count as the
     * last. For example, lines with qty 2 and 3 give 5 and 2. The third argument is always 0.0.
     */
    private fun createTotalCartInfoObject(orderDetailsModel: OrderDetailsModel?): CartTotalInfo {
        var carTotalInfo: CartTotalInfo? = null
        orderDetailsModel?.let {

            var total = 0
            orderDetailsModel.orderLines.forEach {
                total += it.qty
            }

            carTotalInfo = CartTotalInfo(
                total,
                orderDetailsModel.shippingFees,
                0.0,
                orderDetailsModel.grandTotal,
                orderDetailsModel.total,
                orderDetailsModel.orderLines.size
            )
        }

        /**
         * Reached only when the model is null, giving an all-zero total instead of null.
         */
        if (carTotalInfo == null) {

            carTotalInfo = CartTotalInfo(
                0,
                0.0,
                0.0,
                0.0,
                0.0,
                0
            )
        }

        return carTotalInfo!!

    }

    /**
     * Returns the order lines in ascending sku id order, with no grouping by store. A null model
     * gives an empty list.
     */
    private fun groupItemsByStore(orderDetailsModel: OrderDetailsModel?): MutableList<Any> {
        return if (orderDetailsModel != null) {
            mutableListOf<Any>().apply {
                addAll(orderDetailsModel.orderLines.sortedBy {
                    it.sku.id
                })
            }
        } else {
            mutableListOf()
        }
    }
}
