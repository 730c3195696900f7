/*
 * Builds a callback that requests the current count plus one.
 */
package com.cylelio.productdetailspresentation

import android.content.Context
import com.cylelio.cui.utils.isConnectedToNetwork

private class UpdateCountIncrement(
    private val context: Context,
    private val count: Int,
    private val maxQty: Int,
    private val updateItem: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Capped by maxQty: count 4 with maxQty 5 requests 5, and count 5 does nothing; nothing
        // happens while offline either.
        if (isConnectedToNetwork(context) && count < maxQty) {
            updateItem(count + 1)
        }
    }
}
