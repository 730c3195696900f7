/*
 * Shows a 150 dp high, full-width map preview centred on the delivery address's GPS position, and
 * hands the edit-address callback to MapPreview.
 */
package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.google.android.gms.maps.model.LatLng
import com.cylelio.cui.utils.orZero

/**
 * Map preview of the delivery address in the given view state.
 */
@Composable
fun DeliveryMapItem(
    state: CheckoutViewModel.ViewState,
    onEditAddress: () -> Unit
) {
        val modifier = Modifier
            .fillMaxWidth()
            .height(150.dp)
        // A null address, GPS info or coordinate is still handed to orZero, which yields the
        // non-null Double that LatLng needs.
        val lat = state.deliveryAddress?.gpsInfo?.latitude.orZero()
        val lng = state.deliveryAddress?.gpsInfo?.longitude.orZero()
        MapPreview(
            modifier = modifier,
            currentLocation = LatLng(lat, lng)
        ) {
            onEditAddress()
        }
}
