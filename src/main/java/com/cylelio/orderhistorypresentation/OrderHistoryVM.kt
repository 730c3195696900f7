/*
 * Drives an order history screen: a paged order stream, selectable time and status filters and the
 * user's login state, all exposed as flows. Changing a filter rebuilds its selection list and
 * calls refresh. Refresh reads the selected time and status items and passes their dates and
 * status into GetUserOrdersUseCase, whose flow backs pagedList. loadOrderHistory runs from init,
 * restores the default filters and starts the login and logout listeners once. Those listeners
 * reset the filters on each event. Order lists handed back by the screen are sent to
 * MarketingTracker under one of two events, chosen by isFilterEnabled.
 */
package com.cylelio.orderhistorypresentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.squareup.anvil.annotations.ContributesMultibinding
import com.cylelio.cui.R
import com.cylelio.db.repo.UserDataStorage
import com.cylelio.marketing.MarketingTracker
import com.cylelio.models.orders.StoreOrder
import com.cylelio.orderhistoryservices.domain.GetUserOrdersUseCase
import com.cylelio.scopes.ActivityScope
import com.cylelio.scopes.ViewModelKey
import com.cylelio.scopes.dagger.DaggerActivityScope
import com.cylelio.systemevents.SystemGlobalEvents
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update

/**
 * Index that reset uses into the list from createTimeFilters; 2 is the third item, the
 * last_12_months entry, which is also the one created as selected.
 */
private const val DEFAULT_TIME_SLOT_SELECTION = 2

/**
 * Index that reset uses into createStatusFilters' list; 0 is the all_orders entry, the one created
 * as selected.
 */
private const val DEFAULT_STATUS_SELECTION = 0

@ContributesMultibinding(
    scope = ActivityScope::class,
    boundType = ViewModel::class
)
@ViewModelKey(OrderHistoryVM::class)
@DaggerActivityScope
class OrderHistoryVM @Inject constructor(
    private val getUserOrdersUseCase: GetUserOrdersUseCase,
    private val userDataStorage: UserDataStorage,
    private val marketingTracker: MarketingTracker
) : ViewModel() {

    companion object {
        /**
         * initialLoadSize is set equal to pageSize, so the first load fetches 10 items rather than
         * the Paging library's default of three pages.
         */
        private val PAGING_CONFIG = PagingConfig(pageSize = 10, initialLoadSize = 10)

        /**
         * Passed as the last argument of each TimeFilterItem in createTimeFilters.
         */
        private const val ONE_MONTH = 30L
        private const val SIX_MONTHS = 180L
        private const val ONE_YEAR = 365L
    }

    /**
     * Picks which tracker event logTrackOrdersEvent sends; within this class only loadOrderHistory
     * writes it, always to false.
     */
    var isFilterEnabled: Boolean = false

    /**
     * Built once from the use case's flow and cached in viewModelScope, so collectors share loaded
     * pages across configuration changes. Filter changes never replace this flow; they only invoke
     * the use case with new params.
     */
    val pagedList: Flow<PagingData<StoreOrder>> = getUserOrdersUseCase
        .flow
        .cachedIn(viewModelScope)

    private val _timeFilters = MutableStateFlow<List<TimeFilterItem>>(emptyList())
    val timeFilters: StateFlow<List<TimeFilterItem>> = _timeFilters

    private val _statusFilter = MutableStateFlow<List<StatusFilterItem>>(emptyList())
    val statusFilter: StateFlow<List<StatusFilterItem>> = _statusFilter

    private val _isUserLoggedIn = MutableStateFlow<Boolean>(false)
    val isUserLoggedIn: StateFlow<Boolean> = _isUserLoggedIn

    /**
     * Guards the listener launch in loadOrderHistory, so repeated calls don't start duplicate
     * collectors on the global login and logout events.
     */
    private var collectingUserEvents = false

    init {
        loadOrderHistory()
    }

    /**
     * The filter lists must be filled before getOrderHistory below, since it uses first {
     * it.selected } and would throw on an empty list.
     */
    fun loadOrderHistory() {
        _timeFilters.update { createTimeFilters() }
        _statusFilter.update { createStatusFilters() }
        _isUserLoggedIn.update { userDataStorage.isLoggedIn() }
        isFilterEnabled = false

        getOrderHistory(
            timeFilters.value.first { it.selected }.fromDate,
            timeFilters.value.first { it.selected }.toDate,
            statusFilter.value.first { it.selected }.status
        )

        if (collectingUserEvents) return
        collectingUserEvents = true
        viewModelScope.launch {
            // distinctUntilChanged drops an emission equal to the previous one; each new event
            // re-reads the login state and resets the filters to their defaults.
            SystemGlobalEvents.USER_LOGGED_IN_EVENT.distinctUntilChanged().collectLatest {
                _isUserLoggedIn.update { userDataStorage.isLoggedIn() }

                reset()
            }
        }
        viewModelScope.launch {
            SystemGlobalEvents.USER_LOGGED_OUT_EVENT.distinctUntilChanged().collectLatest {
                _isUserLoggedIn.update { userDataStorage.isLoggedIn() }

                reset()
            }
        }
    }

    /**
     * The given id must exist in the list; otherwise every item ends unselected and refresh's
     * first { it.selected } throws NoSuchElementException.
     */
    fun updateTimeFilterSelection(timeFilterItem: TimeFilterItem) {
        _timeFilters.update { filters ->
            filters.map {
                if (it.id == timeFilterItem.id) it.copy(selected = true)
                else it.copy(selected = false)
            }
        }
        refresh()
    }

    fun updateStatusFilterSelection(statusFilterItem: StatusFilterItem) {
        _statusFilter.update { filters ->
            filters.map {
                // Matching is by status string, so the selection moves to every item carrying that
                // status.
                if (it.status == statusFilterItem.status) it.copy(selected = true)
                else it.copy(selected = false)
            }
        }
        refresh()
    }

    /**
     * Each of the two calls below refreshes on its own, so a reset invokes the use case twice. For
     * example, starting from 30 days with open orders, the first request is 12 months with open
     * orders and the second is 12 months with the all_orders item.
     */
    fun reset() {
        updateTimeFilterSelection(_timeFilters.value[DEFAULT_TIME_SLOT_SELECTION])
        updateStatusFilterSelection(_statusFilter.value[DEFAULT_STATUS_SELECTION])
    }

    private fun refresh() {
        getOrderHistory(
            timeFilters.value.first { it.selected }.fromDate,
            timeFilters.value.first { it.selected }.toDate,
            statusFilter.value.first { it.selected }.status
        )
    }

    /**
     * Ids 0 to 2 are what updateTimeFilterSelection matches on; exactly one item starts selected,
     * as refresh requires.
     */
    private fun createTimeFilters(): List<TimeFilterItem> = listOf(
        TimeFilterItem(
            R.string.last_30_days,
            0,
            false,
            ONE_MONTH
        ),
        TimeFilterItem(
            R.string.last_6_months,
            1,
            false,
            SIX_MONTHS
        ),
        TimeFilterItem(
            R.string.last_12_months,
            2,
            true,
            ONE_YEAR
        )
    )

    private fun createStatusFilters(): List<StatusFilterItem> = listOf(
        StatusFilterItem(
            title = R.string.all_orders,
            status = "",
            selected = true,
        ),
        StatusFilterItem(
            title = R.string.open_orders,
            status = "CUSTOMER_OPEN",
            selected = false,
        ),
        StatusFilterItem(
            title = R.string.completed_orders,
            status = "CUSTOMER_COMPLETED",
            selected = false,
        ),
        StatusFilterItem(
            title = R.string.canceled_orders,
            status = "CUSTOMER_CANCELED",
            selected = false,
        ),
    )

    /**
     * Makes no request when the user isn't logged in; after a login event, the listener's reset
     * calls this again.
     */
    private fun getOrderHistory(fromDate: String, toDate: String, status: String) {
        if (userDataStorage.isLoggedIn()) {
            getUserOrdersUseCase.invoke(
                params = GetUserOrdersUseCase.Params(
                    fromDate = fromDate,
                    toDate = toDate,
                    status = status, pagingConfig = PAGING_CONFIG
                )
            )
        }
    }

    /**
     * The flag decides between the filter event and the plain history event for the given orders.
     */
    fun logTrackOrdersEvent(items: List<StoreOrder>) {
        if (isFilterEnabled) {
            marketingTracker.trackOrderFilter(items)
        } else {
            marketingTracker.trackOrderHistory(items)
        }
    }
}
