/*
 * Holds the chosen price filter and sort type as state flows and derives two flows from them:
 * whether any filter is active, and the query parameter map. Callers write through
 * updateSelectedPrice, updateSelectedSortType and reset. Collectors of the derived flows receive a
 * new value whenever either source changes. Null in a flow means that filter is not chosen.
 */
package com.cylelio.filterpresentationcompose

import com.cylelio.models.productfilters.PriceFilter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine

class FiltersManager {

    private val _currentSelectedPrice = MutableStateFlow<PriceFilter?>(null)
    val currentSelectedPrice: StateFlow<PriceFilter?> = _currentSelectedPrice

    private val _currentSelectedSortType= MutableStateFlow<String?>(null)
    val currentSelectedSortType: StateFlow<String?> = _currentSelectedSortType

    val isFilterSelected: Flow<Boolean> = currentSelectedPrice.combine(
        currentSelectedSortType) { price, sortType ->
        return@combine price != null || sortType != null
    }

    /**
     * The lambda ignores its arguments and rebuilds the map from the flows' current values via
     * createFilterQueryMap.
     */
    val appliedFilters: Flow<Map<String, String>> = currentSelectedPrice.combine(currentSelectedSortType) { price, sortType ->
        return@combine createFilterQueryMap()
    }

    fun updateSelectedPrice(selectedPrice: PriceFilter) {
        _currentSelectedPrice.value = selectedPrice
    }

    fun updateSelectedSortType(selectedSort: String) {
        _currentSelectedSortType.value = selectedSort
    }

    /**
     * Once both are cleared, isFilterSelected yields false and appliedFilters yields an empty map.
     */
    fun reset() {
        _currentSelectedPrice.value = null
        _currentSelectedSortType.value = null
    }

    fun createFilterQueryMap(): Map<String, String> {
        val filterMap = hashMapOf<String, String>()
        // Bounds of zero or below are left out, e.g. band 21-100 gives price-low=21 and
        // price-high=100, while a band with only from=501 gives just price-low.
        currentSelectedPrice.value?.let { priceFilter ->
            if (priceFilter.from > 0) {
                filterMap["price-low"] = priceFilter.from.toString()
            }
            if (priceFilter.to > 0) {
                filterMap["price-high"] = priceFilter.to.toString()
            }
        }
        // The sort value goes through unchanged under the sort-by key.
        currentSelectedSortType.value?.let { sortType ->
            filterMap["sort-by"] = sortType
        }
        return filterMap
    }
}
