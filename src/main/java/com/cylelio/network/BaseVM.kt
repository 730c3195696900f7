/*
 * Holds shared ViewModel state. load, complete and handleError drive a request-state and error
 * channel. A price and sort filter pair feeds two derived LiveData: a selected flag and a query
 * map. Coroutines launched in vmScopeWithExHandler send uncaught exceptions to
 * coroutineExceptionHandler. When the ViewModel is cleared, the Rx subscriptions are disposed and
 * both filters are reset.
 */
package com.cylelio.network

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cylelio.common.combineWith
import com.cylelio.models.productfilters.PriceFilter
import com.cylelio.network.model.RequestState
import com.cylelio.network.model.ResultModel

import io.reactivex.disposables.CompositeDisposable

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus

/**
 * Base ViewModel class
 * @property httpError action responsible for propagating network errors at View
 */
@Deprecated(message = "Use normal VM without inheritance")
open class BaseVM : ViewModel() {

    private val updatableCount = MutableLiveData<Int>()
    val count: LiveData<Int> = updatableCount

    // Filter

    val currentSelectedPrice = MutableLiveData<PriceFilter?>()
    val currentSelectedSortType = MutableLiveData<String?>()

    @Deprecated(message = "remove it")
    val compositeDisposable = CompositeDisposable()

    @Deprecated(message = "remove it")
    val httpError = MutableLiveData<ResultModel.Failure?>()

    @Deprecated(message = "remove it")
    val emptyState = MutableLiveData<Boolean>()

    @Deprecated(message = "remove it")
    val requestState = MutableLiveData<RequestState>()

    // Filter

    val filterSelectedState: LiveData<Boolean> = currentSelectedPrice.combineWith(
        currentSelectedSortType
    ) { first: PriceFilter?, second: String? ->
        first != null || second != null
    }

    /**
     * The lambda ignores its arguments. It rebuilds the map by reading both filters' current
     * values in createFilterQueryMap.
     */
    val filters: LiveData<Map<String, String>> = currentSelectedPrice.combineWith(
        currentSelectedSortType
    ) { _, _ -> createFilterQueryMap() }

    val vmScopeWithExHandler: CoroutineScope = viewModelScope + coroutineExceptionHandler

    /**
     * load, complete and handleError use postValue, so they can run off the main thread. The
     * filter setters below assign value directly, so they need the main thread.
     */
    fun load() {
        requestState.postValue(RequestState.Loading)
    }

    fun complete() {
        requestState.postValue(RequestState.Complete)
    }

    fun resetFilter() {
        currentSelectedPrice.value = null
        currentSelectedSortType.value = null
    }

    fun addSelectedPrice(selectedPrice: PriceFilter) {
        currentSelectedPrice.value = selectedPrice
    }

    fun addSelectedSort(selectedSort: String) {
        currentSelectedSortType.value = selectedSort
    }

    /**
     * Ends the loading state and passes the failure to httpError observers.
     */
    protected fun handleError(error: ResultModel.Failure) {
        requestState.postValue(RequestState.Complete)
        httpError.postValue(error)
    }

    override fun onCleared() {
        // The isDisposed check skips dispose when the container is already disposed.
        if (!compositeDisposable.isDisposed) compositeDisposable.dispose()

        clearFiltersForThisScreenOnClear()
        super.onCleared()
    }

    private fun clearFiltersForThisScreenOnClear() {
        resetFilter()
    }

    fun createFilterQueryMap(): Map<String, String> {
        val map: MutableMap<String, String> = HashMap()

        currentSelectedPrice.value?.let {
            // Bounds of zero or below are left out. A PriceFilter from 0 to 50 gives only
            // price-high=50.
            if (it.from > 0) {
                map["price-low"] = it.from.toString()
            }

            if (it.to > 0) {
                map["price-high"] = it.to.toString()
            }
        }

        currentSelectedSortType.value?.let {
            // The sort value is sent unchanged under sort-by.
            map["sort-by"] = it
        }

        return map
    }
}
