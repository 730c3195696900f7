/*
 * Shows the checkout's delivery address with space7x horizontal padding, passing the
 * change-address callback and the far-away flag from the view state on to AddressInformation.
 */
package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme

@Composable
fun DeliveryAddressItem(
    state: CheckoutViewModel.ViewState,
    onChangeAddress: () -> Unit,
    context: Context
) {
        val modifier = Modifier
            .padding(
                start = CircleTheme.spacings.space7x,
                end = CircleTheme.spacings.space7x
            )
        // A null deliveryAddress throws here, so this item must only be composed once the state
        // holds an address.
        AddressInformation(
            modifier = modifier,
            address = state.deliveryAddress!!,
            onChangeAddress = onChangeAddress,
            isFarAway = state.isFarAway,
            context = context
        )
}
