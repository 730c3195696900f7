package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.cylelio.cui.utils.orZero

/**
 * Holds one ViewState snapshot, so a new state needs a new item.
 */
class DeliveryMapItem(
    private val state: CheckoutViewModel.ViewState,
    private val onEditAddress: () -> Unit
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        val modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
        // Missing address or GPS data goes through orZero, so MapPreview still receives a LatLng.
        val lat = state.deliveryAddress?.gpsInfo?.latitude.orZero()
        val lng = state.deliveryAddress?.gpsInfo?.longitude.orZero()
        MapPreview(
            modifier = modifier,
            position = LatLng(lat, lng)
        ) {
            onEditAddress()
        }
    }
}
