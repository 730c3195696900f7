/*
 * Builds the fixed price ranges offered as filters. These are an "Any Price" entry from 0 to 0,
 * five bounded ranges, and an open "500+" entry that has only a lower bound of 501.
 */
package com.cylelio.filterpresentation

import com.cylelio.models.productfilters.PriceFilter

class PriceFilterFormatter {

    /**
     * Each call returns a newly built mutable list, so a caller's changes never reach other
     * callers.
     */
    fun getAvailablePriceFilters(): List<PriceFilter> = createPriceFiltersValue()

    private fun createPriceFiltersValue(): List<PriceFilter> {
        val priceFilters: MutableList<PriceFilter> = mutableListOf()
        priceFilters.add(PriceFilter("Any Price", 0, 0, true))
        priceFilters.add(PriceFilter("1-10", 1, 10))
        priceFilters.add(PriceFilter("11-20", 11, 20))
        priceFilters.add(PriceFilter("21-100", 21, 100))
        priceFilters.add(PriceFilter("101-200", 101, 200))
        priceFilters.add(PriceFilter("201-500", 201, 500))
        priceFilters.add(PriceFilter("500+", 501))
        return priceFilters
    }
}
