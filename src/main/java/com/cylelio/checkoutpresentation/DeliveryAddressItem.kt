package com.cylelio.checkoutpresentation

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * context is only handed on to AddressInformation.
 */
class DeliveryAddressItem(
    private val state: CheckoutViewModel.ViewState,
    private val onChangeAddress: () -> Unit,
    private val context: Context
) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        val modifier = Modifier
            .padding(
                start = CircleTheme.spacings.space7x,
                end = CircleTheme.spacings.space7x
            )
        // isFarAway comes from the view state and is not worked out here from deliveryAddress.
        AddressInformation(
            modifier = modifier,
            deliveryAddress = state.deliveryAddress,
            onChangeAddress = onChangeAddress,
            isFarAway = state.isFarAway,
            context = context
        )
    }
}
