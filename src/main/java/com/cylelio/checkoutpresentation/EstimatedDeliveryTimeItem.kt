package com.cylelio.checkoutpresentation

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.cylelio.composetheme.theme.circletheme.CircleTheme

/**
 * Holds one ViewState snapshot, so a changed state.time needs a new item to update.
 */
class EstimatedDeliveryTimeItem(private val state: CheckoutViewModel.ViewState) {

    @Composable
    fun invoke(scope: LazyItemScope) {
        EstimatedDeliveryTime(
            modifier = Modifier.padding(
                start = CircleTheme.spacings.space7x,
                end = CircleTheme.spacings.space7x,
            ),
            estimatedTime = state.time
        )
    }
}
