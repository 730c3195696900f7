package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Estimated delivery time from state.time; a missing time shows as empty text.
 */
@Composable
fun EstimatedDeliveryTimeItem(state: CheckoutViewModel.ViewState) {
        EstimatedDeliveryTime(
            modifier = Modifier.padding(
                start = CircleTheme.spacings.space7x,
                end = CircleTheme.spacings.space7x,
            ),
            time = state.time.orEmpty()
        )
}
