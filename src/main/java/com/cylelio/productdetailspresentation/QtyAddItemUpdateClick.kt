/*
 * Wraps a quantity update so it runs only when the network check passes, and otherwise calls the
 * network error callback.
 */
package com.cylelio.productdetailspresentation

import android.content.Context
import com.cylelio.cart.CartCache
import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.models.product.Sku

private class QtyAddItemUpdateClick(
    private val context: Context,
    private val sku: Sku?,
    private val updateItem: (Int) -> Unit,
    private val showNetworkError: () -> Unit
) : (Int) -> Unit {
    override fun invoke(quantity: Int) {
        if (isConnectedToNetwork(context)) {
            // Calls CartCache.updateItemLoadingState with the product's default Sku id before the
            // update runs; a null anywhere in that chain passes an empty string.
            CartCache.updateItemLoadingState(sku?.product?.defaultSku?.id ?: "")
            updateItem(quantity)
        } else showNetworkError()
    }
}
