/*
 * Builds the rows of a delivery-address sheet inside a lazy list: one cell per saved address, a
 * divider if any exist, a current-location row, another divider, then a row for choosing a new
 * location. sheetItems wraps the view state and callbacks in DeliveryAddressesLazyListContent and
 * applies it to the receiving scope. Address clicks go through SelectAddressAction. The
 * current-location row clears the default address before it reports coordinates.
 */
package com.cylelio.deliveryaddressessheet

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.cylelio.models.addresses.AddressModel
import com.cylelio.models.location.LocationNotAvailable
import com.cylelio.models.location.LocationRetrieveSuccess

/**
 * Implements a function of LazyListScope, so the captured state and callbacks are applied to a
 * scope with one invoke call.
 */
private class DeliveryAddressesLazyListContent(
    private val viewState: DeliveryAddressSheetVM.ViewState,
    private val context: Context,
    private val onLocationSelected: (Double, Double, String?, AddressModel?, String?) -> Unit,
    private val showNetworkError: () -> Unit,
    private val isLocationPermissionGranted: Boolean,
    private val requestPermission: () -> Unit,
    private val unDefaultAddress: () -> Unit,
    private val openMap: () -> Unit
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        // The item count and the index lookup both read viewState.addresses, so each cell takes
        // its address by position in that list.
        lazyColumn.items(viewState.addresses.size) { index: Int ->
            AddressCell(
                modifier = Modifier,
                context = context,
                address = viewState.addresses[index],
                onClick = SelectAddressAction(
                    context = context,
                    viewState = viewState,
                    index = index,
                    onLocationSelected = onLocationSelected,
                    showNetworkError = showNetworkError
                )
            )
        }
        // With no saved addresses the list opens directly on the current-location row, with no
        // leading divider.
        if (viewState.addresses.isNotEmpty()) {
            lazyColumn.item { HorizontalDivider() }
        }
        lazyColumn.item {
            // A null myLocation is shown as LocationNotAvailable.
            CurrentLocation(
                currentLocation = viewState.myLocation ?: LocationNotAvailable,
                isLocationPermissionGranted = isLocationPermissionGranted,
                onEnableLocationClicked = remember(requestPermission) { { requestPermission() } },
                onClick = {
                    unDefaultAddress()
                    (viewState.myLocation as? LocationRetrieveSuccess)?.apply {
                        // This runs only for LocationRetrieveSuccess, and unDefaultAddress has
                        // already run for any state. The two trailing nulls mean no saved address
                        // is attached.
                        onLocationSelected(lat, lng, address, null, null)
                    }
                }
            )
        }
        lazyColumn.item { HorizontalDivider() }
        lazyColumn.item {
            // remember keyed on openMap keeps the same lambda across recompositions until openMap
            // changes.
            DeliveryToNewLocation(onClick = remember(openMap) { { openMap() } })
        }
    }
}

internal fun LazyListScope.sheetItems(
    state: DeliveryAddressSheetVM.ViewState,
    context: Context,
    onLocationSelected: (Double, Double, String?, AddressModel?, String?) -> Unit,
    showNetworkError: () -> Unit,
    isLocationPermissionGranted: Boolean,
    requestPermission: () -> Unit,
    unDefaultAddress: () -> Unit,
    openMap: () -> Unit,
) {
    // A new content object is built on each call and applied immediately to this scope.
    DeliveryAddressesLazyListContent(
        viewState = state,
        context = context,
        onLocationSelected = onLocationSelected,
        showNetworkError = showNetworkError,
        isLocationPermissionGranted = isLocationPermissionGranted,
        requestPermission = requestPermission,
        unDefaultAddress = unDefaultAddress,
        openMap = openMap
    ).invoke(this)
}
