/*
 * Callback invoked with the Sku a user clicked.
 */
package com.cylelio.skusuicomponents

import com.cylelio.models.product.Sku

interface SkuClickInterface {
    fun clickSku(sku: Sku)
}
