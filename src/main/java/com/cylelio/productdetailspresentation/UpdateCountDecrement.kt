/*
 * Builds a callback that requests the current count minus one.
 */
package com.cylelio.productdetailspresentation

import android.content.Context
import com.cylelio.cui.utils.isConnectedToNetwork

private class UpdateCountDecrement(
    private val context: Context,
    private val count: Int,
    private val updateItem: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Requires the network check and a count of at least 1, so 1 requests 0 and 0 does
        // nothing; taps while offline are dropped without any error callback.
        if (isConnectedToNetwork(context) && count >= 1) {
            updateItem(count - 1)
        }
    }
}
