/*
 * Suspends while it loads the saved delivery addresses and checks the device location in that
 * order, and only then opens the address bottom sheet.
 */
package com.velrivex.homelanding

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.cylelio.deliveryaddressessheet.DeliveryAddressSheetVM

internal suspend fun showAddressSheetOnLoad(
    deliveryAddressSheetVM: DeliveryAddressSheetVM,
    context: Context,
    bottomSheetState: ModalBottomSheetState
) {
    deliveryAddressSheetVM.getAddresses()
    deliveryAddressSheetVM.checkCurrentLocation(context)
    bottomSheetState.show()
}
