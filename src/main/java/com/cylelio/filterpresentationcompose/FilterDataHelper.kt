/*
 * Builds the fixed option lists for the filter screen. getSortingFilter pairs three parallel
 * resource arrays (names, icons, values) by index into unselected FilterModel entries.
 * getAvailablePriceFilters returns a hard-coded list of price bands with "Any Price" first and
 * marked selected.
 */
package com.cylelio.filterpresentationcompose

import android.content.Context

import com.cylelio.cui.R
import com.cylelio.models.filter.FilterModel
import com.cylelio.models.productfilters.PriceFilter

object FilterDataHelper {

    fun getSortingFilter(context: Context): List<FilterModel> {
        val sortNames = context.resources.getStringArray(R.array.sort_standards_name)
        val sortValues = context.resources.obtainTypedArray(R.array.filtersStandardsIcons)
        val sortValue = context.resources.getStringArray(R.array.sort_standards_value)
        var listFilters = arrayListOf<FilterModel>()
        // The loop runs over the names array, so the icon and value arrays need at least as many
        // entries; a missing drawable fails at the !! assertion.
        for (i in sortNames.indices) {
            listFilters.add(FilterModel(sortNames[i], sortValues.getDrawable(i)!!, sortValue[i], false))
        }
        // The TypedArray is recycled only after every drawable has been read from it.
        sortValues.recycle()
        return listFilters
    }

    fun getAvailablePriceFilters(): List<PriceFilter> {
        return createPriceFiltersValue()
    }

    private fun createPriceFiltersValue(): List<PriceFilter>  {
        val priceFilters = arrayListOf<PriceFilter>()
        priceFilters.add(PriceFilter("Any Price", selected = true))
        priceFilters.add(PriceFilter("1-10", from = 1, to = 10))
        priceFilters.add(PriceFilter("11-20", from = 11, to = 20))
        priceFilters.add(PriceFilter("21-100", from = 21, to = 100))
        priceFilters.add(PriceFilter("101-200", from = 101, to = 200))
        priceFilters.add(PriceFilter("201-500", from = 201, to = 500))
        // The top band sets only from; createFilterQueryMap adds price-high only when to is above
        // zero.
        priceFilters.add(PriceFilter("500+", from = 501))
        return priceFilters
    }

}
