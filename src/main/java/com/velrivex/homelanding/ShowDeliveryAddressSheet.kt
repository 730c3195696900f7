/*
 * Loads saved addresses and checks the current location, then shows the address bottom sheet and
 * suspends until it is shown.
 */
package com.velrivex.homelanding

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.cylelio.deliveryaddressessheet.DeliveryAddressSheetVM

internal suspend fun showDeliveryAddressSheet(
	vm: DeliveryAddressSheetVM,
	context: Context,
	bottomSheetState: ModalBottomSheetState,
) {
	vm.getAddresses()
	vm.checkCurrentLocation(context)
	bottomSheetState.show()
}
