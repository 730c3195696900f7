/*
 * Callback through which a price row reports the tapped price filter.
 */
package com.cylelio.filterpresentation.interfaces

import com.cylelio.models.productfilters.PriceFilter

interface FilterSelectionInterface {

    fun priceSelected(price: PriceFilter)
}
