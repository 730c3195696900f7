/*
 * When invoked, it checks network connectivity using the given context. If connected, it reads the
 * address at the stored index from the view state and reports that address's coordinates, the
 * address itself and its id, with null for the third argument. If not connected, it only runs the
 * network-error callback.
 */
package com.cylelio.deliveryaddressessheet

import android.content.Context

import com.cylelio.cui.utils.isConnectedToNetwork
import com.cylelio.models.addresses.AddressModel

internal class SelectAddressAction(
    private val context: Context,
    private val viewState: DeliveryAddressSheetVM.ViewState,
    private val index: Int,
    private val onLocationSelected: (Double, Double, String?, AddressModel?, String?) -> Unit,
    private val showNetworkError: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        val isTrue = isConnectedToNetwork(context)
        if (isTrue) {
            viewState.addresses[index].let {
                onLocationSelected(it.lat, it.lng, null, it, it.id)
            }
        } else {
            showNetworkError()
        }
    }
}
