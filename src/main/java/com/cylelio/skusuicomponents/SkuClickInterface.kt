package com.cylelio.skusuicomponents

import com.cylelio.models.product.Sku

interface SkuClickInterface {
    /**
     * The parameter is nullable, so implementers must handle null even though
     * ProductOptionsAdapter always passes an element of its list.
     */
    fun clickSku(sku: Sku?)
}
